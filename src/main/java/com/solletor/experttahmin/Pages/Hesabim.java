/*
 * Shows the signed-in user's profile and a two-tab list of the user's saved Tahmin or Kupon items.
 * The profile fields come from Session.user. Each tab reads the ids stored in a local DataBase
 * table and asks the server for those items through ManagerAll. select_id records the active tab.
 * A tab click resets the list's visibility, marks the tab and writes select_id before it starts
 * the request, and both callbacks compare select_id with their own tab. So when the user switches
 * tabs before an answer arrives, the late answer is dropped instead of overwriting the other tab's
 * list. Because select_id is a field, a recreated view on the same fragment instance reopens the
 * last chosen tab.
 */
package com.solletor.experttahmin.Pages;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solletor.experttahmin.Adapters.Kupon_Adapter;
import com.solletor.experttahmin.Adapters.Tahmin_Adapter;
import com.solletor.experttahmin.Models.Kupon_Model;
import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.Models.User_Model;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Session;
import com.solletor.experttahmin.Utils.DataBase;
import com.solletor.experttahmin.Utils.Utils;
import com.solletor.experttahmin.Utils.Values;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Hesabim extends Fragment {

    private View view;
    private Utils utils;
    private TextView tahminlerim, kuponlarim, bulunamadi;
    private ListView listView;
    /**
     * This reads Session.user once, when the fragment object is built; the avatar load below reads
     * Session.user directly.
     */
    private User_Model user = Session.user;
    /**
     * This is replaced by a new DataBase on each tab load, opened on that tab's table.
     */
    private DataBase dataBase;

    // default selected id
    private int select_id = R.id.hesabim_tahminlerim;

    /**
     * Fills the profile from user, then finds the tab views. clickEvent runs last because it loads
     * a tab at once and needs listView and bulunamadi to be set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_hesabim, container, false);
        utils = new Utils(getActivity());

        utils.setTitle(R.string.hesabim, view);

        CircleImageView photo = view.findViewById(R.id.userPhoto);
        TextView kredi = view.findViewById(R.id.userKredi);
        TextView adSoyad = view.findViewById(R.id.userAdsoyad);
        TextView email = view.findViewById(R.id.userEmail);
        TextView abonelikTrue = view.findViewById(R.id.userAbonelik_true);
        TextView abonelikFalse = view.findViewById(R.id.userAbonelik_false);

        // The label and the credit value go on two lines of the same TextView.
        kredi.setText(getString(R.string.kredi) + "\n" + user.getKredi());
        adSoyad.setText(user.getAdSoyad());
        email.setText(user.getEmail());

        // The placeholder drawable shows until the avatar is loaded, and stays if the load fails.
        Glide.with(this)
                .load(Session.user.getAvatarUrl())
                .centerCrop()
                .placeholder(R.drawable.circle_accent)
                .into(photo);

        // Exactly one of the two subscription texts is visible, depending on getAbonelik.
        if (user.getAbonelik()){
            abonelikTrue.setVisibility(View.VISIBLE);
            abonelikFalse.setVisibility(View.GONE);
        }else {
            abonelikTrue.setVisibility(View.GONE);
            abonelikFalse.setVisibility(View.VISIBLE);
        }

        listView = view.findViewById(R.id.hesabim_listview);
        bulunamadi = view.findViewById(R.id.hesabim_bulunamadi);
        tahminlerim = view.findViewById(R.id.hesabim_tahminlerim);
        kuponlarim = view.findViewById(R.id.hesabim_kuponlarim);

        clickEvent();

        return view;
    }

    private void getTahminler(){

        // Both tabs share one "not found" view, so each load sets that view's text for its own
        // tab.
        bulunamadi.setText(R.string.tahmin_bulunamadi);

        // The stored ids of this table are what limits the server answer to the user's own items.
        dataBase = new DataBase(getActivity(), Values.tahminler);

        ManagerAll.getInstance(getContext()).get_tahminler_select_id(true, dataBase.getAllId()).enqueue(new Callback<List<Tahmin_Model>>() {
            @Override
            public void onResponse(Call<List<Tahmin_Model>> call, Response<List<Tahmin_Model>> response) {
                // An answer for a page left or a tab no longer selected is dropped.
                if (!isAdded() || select_id != R.id.hesabim_tahminlerim) return;
                // Same rule as the other pages: the first item's id must be 1 or more, and an
                // empty list shows the "not found" text.
                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getId() >= 1){
                    listView.setAdapter(new Tahmin_Adapter(getContext(), response.body(), true, false));
                }else {
                    listView.setVisibility(View.GONE);
                    bulunamadi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Tahmin_Model>> call, Throwable t) {
                if (!isAdded() || select_id != R.id.hesabim_tahminlerim) return;
                listView.setVisibility(View.GONE);
                bulunamadi.setVisibility(View.VISIBLE);
                utils.snackbarWarning(getString(R.string.baglanti_hatasi));
            }
        });
    }
    private void getKuponlar(){

        bulunamadi.setText(R.string.kupon_bulunamadi);

        dataBase = new DataBase(getActivity(), Values.kuponlar);

        ManagerAll.getInstance(getContext()).get_kuponlar_select_id(dataBase.getAllId()).enqueue(new Callback<List<Kupon_Model>>() {
            @Override
            public void onResponse(Call<List<Kupon_Model>> call, Response<List<Kupon_Model>> response) {
                // This is the same stale-answer guard as the Tahmin tab, checked against the Kupon
                // tab id.
                if (!isAdded() || select_id != R.id.hesabim_kuponlarim) return;
                // The first item's id must be 1 or more, and an empty list counts as none.
                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getId() >= 1){
                    listView.setAdapter(new Kupon_Adapter(getContext(), response.body(), true));
                }else {
                    listView.setVisibility(View.GONE);
                    bulunamadi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Kupon_Model>> call, Throwable t) {
                if (!isAdded() || select_id != R.id.hesabim_kuponlarim) return;
                listView.setVisibility(View.GONE);
                bulunamadi.setVisibility(View.VISIBLE);
                utils.snackbarWarning(getString(R.string.baglanti_hatasi));
            }
        });
    }

    private void clickEvent(){

        tahminlerim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already active does nothing, so it makes no repeat
                // request.
                if (tahminlerim.getId() != select_id){
                    sifirla();
                    selected(tahminlerim, kuponlarim);
                    getTahminler();
                }
            }
        });

        kuponlarim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kuponlarim.getId() != select_id){
                    sifirla();
                    selected(kuponlarim, tahminlerim);
                    getKuponlar();
                }
            }
        });

        // This picks the initial tab from select_id: Tahmin on first creation, or the last chosen
        // tab when the view is rebuilt.
        if (select_id == tahminlerim.getId()){
            sifirla();
            selected(tahminlerim, kuponlarim);
            getTahminler();
        }else {
            sifirla();
            selected(kuponlarim, tahminlerim);
            getKuponlar();
        }
    }
    /**
     * This draws the line_1 background under the chosen tab and clears the other tab. Setting
     * select_id here, before the fetch, is what the callbacks' guards depend on.
     */
    private void selected(TextView selectedView, TextView otherView){
        selectedView.setBackground(getResources().getDrawable(R.drawable.line_1));
        otherView.setBackgroundColor(Color.TRANSPARENT);
        select_id = selectedView.getId();
    }
    /**
     * An earlier empty or failed load hid the list and showed the text; this undoes that before
     * the next load.
     */
    private void sifirla(){
        listView.setVisibility(View.VISIBLE);
        bulunamadi.setVisibility(View.GONE);
    }

}
