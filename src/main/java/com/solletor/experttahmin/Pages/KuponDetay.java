/*
 * Shows one Kupon and the Tahmin items it contains. The Kupon_Model is passed in the fragment's
 * arguments Bundle and read in onCreateView. An optional kupon_view row, taken from the screen
 * that opened this page, is moved into this layout with its buy button hidden and clicks turned
 * off. After the activity is created, getTahminler asks the server for the items whose ids come
 * from the coupon's getMaclar. It then fills the list or shows the "not found" text and, on
 * failure, a connection snackbar.
 */
package com.solletor.experttahmin.Pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solletor.experttahmin.Adapters.Tahmin_Adapter;
import com.solletor.experttahmin.Models.Kupon_Model;
import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KuponDetay extends Fragment {

    private View view;
    private Utils utils;
    private Kupon_Model kupon_model;
    private TextView tahminBulunamadi;
    private ListView listView;
    private LinearLayout kupon_view;

    /**
     * The system uses this no-argument constructor when it recreates the fragment; the coupon then
     * comes from the saved arguments.
     */
    public KuponDetay() {
    }

    /**
     * The coupon is kept in a Bundle, so the system can recreate the fragment with it; kupon_view,
     * a view of the list, is not, so it may be null.
     */
    public KuponDetay(LinearLayout kupon_view, Kupon_Model kupon_model) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("kupon_model", kupon_model);
        setArguments(arguments);
        this.kupon_view = kupon_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must hold "kupon_model"; a KuponDetay built without them fails here when
        // getArguments returns null.
        kupon_model = (Kupon_Model) getArguments().getSerializable("kupon_model");
        view = inflater.inflate(R.layout.fragment_kupon_detay, container, false);
        utils = new Utils(getActivity());

        utils.setTitle(R.string.kupon_detay, view);

        LinearLayout layout = view.findViewById(R.id.kupon_view);
        listView = view.findViewById(R.id.kupon_detay_listview);
        tahminBulunamadi = view.findViewById(R.id.tahmin_bulunamadi);

        // A view can have only one parent, so the row is first removed from its list parent.
        // Otherwise addView would throw IllegalStateException.
        if (kupon_view != null){
            ((ViewGroup) kupon_view.getParent()).removeView(kupon_view);
            kupon_view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            // Inside the detail page the row is only shown, so its buy button is hidden and the
            // row no longer takes clicks or focus.
            kupon_view.findViewById(R.id.kupon_satin_al).setVisibility(View.GONE);
            kupon_view.setClickable(false);
            kupon_view.setFocusable(false);
            layout.addView(kupon_view);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getTahminler();
    }

    private void getTahminler(){

        // The coupon's getMaclar value chooses which Tahmin items the server returns.
        ManagerAll.getInstance(getContext()).get_tahminler_select_id(true,kupon_model.getMaclar()).enqueue(new Callback<List<Tahmin_Model>>() {
            @Override
            public void onResponse(Call<List<Tahmin_Model>> call, Response<List<Tahmin_Model>> response) {
                if (!isAdded()) return;
                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getId() >= 1){
                    listView.setAdapter(new Tahmin_Adapter(getContext(), response.body(), true, false));
                }else {
                    listView.setVisibility(View.GONE);
                    tahminBulunamadi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Tahmin_Model>> call, Throwable t) {
                if (!isAdded()) return;
                listView.setVisibility(View.GONE);
                tahminBulunamadi.setVisibility(View.VISIBLE);
                utils.snackbarWarning(getString(R.string.baglanti_hatasi));
            }
        });
    }
}
