/*
 * Lists Kupon items for one listing value, with a page title given at creation. Both values travel
 * in the arguments Bundle and are read back in onCreateView. After the activity is created,
 * getKuponlar sends the listing to the server and fills the list with a Kupon_Adapter. An empty
 * answer, a first id below 1, or a failure calls kuponBulunamadi instead. That method hides the
 * list and picks which message to show from the listing value.
 */
package com.solletor.experttahmin.Pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solletor.experttahmin.Adapters.Kupon_Adapter;
import com.solletor.experttahmin.Models.Kupon_Model;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Utils.Utils;
import com.solletor.experttahmin.Utils.Values;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kuponlar extends Fragment {

    private View view;
    /**
     * This is a string resource id, read from the arguments and passed to Utils.setTitle.
     */
    private int pageTitle;
    private ListView listView;
    private Utils utils;
    private String listing;

    public Kuponlar() {
    }

    /**
     * Arguments are held in a Bundle, so the system can recreate the fragment with them.
     */
    public Kuponlar(int pageTitle, String listing) {
        Bundle arguments = new Bundle();
        arguments.putInt("pageTitle", pageTitle);
        arguments.putString("listing", listing);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must hold both keys; a fragment made with the empty constructor and no
        // arguments fails here.
        pageTitle = getArguments().getInt("pageTitle");
        listing = getArguments().getString("listing");
        view = inflater.inflate(R.layout.fragment_kuponlar, container, false);
        utils = new Utils(getActivity());

        utils.setTitle(pageTitle, view);

        listView = view.findViewById(R.id.kuponlar_listview);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getKuponlar();
    }

    private void getKuponlar(){
        // The listing string is sent as is and is also used later to choose the empty-state
        // message.
        ManagerAll.getInstance(getContext()).get_kuponlar(listing).enqueue(new Callback<List<Kupon_Model>>() {
            @Override
            public void onResponse(Call<List<Kupon_Model>> call, Response<List<Kupon_Model>> response) {
                if (!isAdded()) return;
                // The first item's id must be 1 or more to count as data; an empty list is none.
                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getId() >= 1){
                    listView.setAdapter(new Kupon_Adapter(getContext(), response.body()));
                }else {
                    kuponBulunamadi();
                }
            }
            @Override
            public void onFailure(Call<List<Kupon_Model>> call, Throwable t) {
                if (!isAdded()) return;
                kuponBulunamadi();
                // A failure shows the same empty state as an empty answer, plus the connection
                // snackbar.
                utils.snackbarWarning(getString(R.string.baglanti_hatasi));
            }
        });
    }
    /**
     * The message views are looked up here, on each call, rather than kept as fields, since they
     * are needed only in the empty case.
     */
    private void kuponBulunamadi(){

        TextView kuponBulunamadiView = view.findViewById(R.id.kupon_bulunamadi);
        TextView ucretsizKuponBulunamadi = view.findViewById(R.id.ucretsiz_kupon_bulunamadi);
        TextView kuponAboneOl = view.findViewById(R.id.kupon_abone_ol);

        listView.setVisibility(View.GONE);

        // listing must not be null here. The free-coupons listing shows its own text and a
        // subscribe prompt; every other listing shows the general "not found" text.
        if (listing.equals(Values.listing_ucretsiz_kuponlar)){
            ucretsizKuponBulunamadi.setVisibility(View.VISIBLE);
            kuponAboneOl.setVisibility(View.VISIBLE);
        }else {
            kuponBulunamadiView.setVisibility(View.VISIBLE);
        }
    }
}
