/*
 * Lists Tahmin items chosen by a listing string, a type number and a spor string, under a page
 * title. All four values are kept in the arguments Bundle so the system can rebuild the fragment.
 * They are read back in onCreateView, before the layout is inflated and the title is set. After
 * the activity is created, getTahminler passes them to the server in one Retrofit call. The
 * callback fills the list with a two-argument Tahmin_Adapter, or hides the list and shows the "not
 * found" text. A failed request also shows a connection snackbar.
 */
package com.solletor.experttahmin.Pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solletor.experttahmin.Adapters.Tahmin_Adapter;
import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tahminler extends Fragment {

    private View view;
    private ListView listView;
    private TextView tahminBulunamadi;
    private int pageTitle;
    private Utils utils;
    private String listing, spor;
    private int type;


    /**
     * The system calls this no-argument constructor on recreation; the values then come from the
     * saved arguments.
     */
    public Tahminler() {
    }

    /**
     * Constructor arguments are saved in a Bundle, so the system can recreate the fragment with
     * them.
     */
    public Tahminler(int pageTitle, String listing, int type, String spor) {
        Bundle arguments = new Bundle();
        arguments.putInt("pageTitle", pageTitle);
        arguments.putString("listing", listing);
        arguments.putInt("type", type);
        arguments.putString("spor", spor);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // All four keys must be present; an int key that is missing would read as 0.
        pageTitle = getArguments().getInt("pageTitle");
        listing = getArguments().getString("listing");
        type = getArguments().getInt("type");
        spor = getArguments().getString("spor");
        view = inflater.inflate(R.layout.fragment_tahminler, container, false);
        utils = new Utils(getActivity());

        utils.setTitle(pageTitle, view);

        listView= view.findViewById(R.id.tahminler_listview);
        tahminBulunamadi = view.findViewById(R.id.tahmin_bulunamadi);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getTahminler();
    }

    private void getTahminler(){

        // The first flag is true here. listing, type and spor go to the server unchanged.
        ManagerAll.getInstance(getContext()).get_tahminler(true, listing, type, spor).enqueue(new Callback<List<Tahmin_Model>>() {
            @Override
            public void onResponse(Call<List<Tahmin_Model>> call, Response<List<Tahmin_Model>> response) {
                if (!isAdded()) return;
                // An empty body, or one whose first id is below 1, shows the "not found" text.
                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getId() >= 1) {
                    // This uses the two-argument adapter, not the four-argument form that the
                    // account and coupon-detail pages use.
                    listView.setAdapter(new Tahmin_Adapter(getContext(), response.body()));
                }else {
                    listView.setVisibility(View.GONE);
                    tahminBulunamadi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Tahmin_Model>> call, Throwable t) {
                // The isAdded check keeps getString and the views from being used after the
                // fragment has left its activity.
                if (!isAdded()) return;
                listView.setVisibility(View.GONE);
                tahminBulunamadi.setVisibility(View.VISIBLE);
                utils.snackbarWarning(getString(R.string.baglanti_hatasi));
            }
        });
    }
}
