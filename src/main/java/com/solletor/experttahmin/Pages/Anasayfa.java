/*
 * Shows the SonKazananlar list on the home page and caches it so a reopened page skips the
 * request. onCreateView inflates the layout and finds the progress bar, list and "no match" text;
 * onActivityCreated then uses those views. If Session.SonKazananlar is already set, the list is
 * filled from it. Otherwise getSonKazananlar sends a Retrofit request through ManagerAll and fills
 * the list, or shows the "no match" text, when the answer comes back. Only a usable answer is
 * saved to Session.SonKazananlar, so an empty or failed load is tried again the next time the view
 * is created.
 */
package com.solletor.experttahmin.Pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solletor.experttahmin.Adapters.SonKazanan_Adapter;
import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Session;
import com.solletor.experttahmin.Utils.Values;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Anasayfa extends Fragment {

    /**
     * The view references are set in onCreateView and read later by the Retrofit callbacks.
     */
    private View view;
    private ProgressBar sonKazananlar_progress;
    private TextView sonKazananlar_macBulunamadi;
    private ListView sonKazananlar_listview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_anasayfa, container, false);

        sonKazananlar_progress = view.findViewById(R.id.sonkazananlar_progressbar);
        sonKazananlar_listview = view.findViewById(R.id.sonkazananlar_listview);
        sonKazananlar_macBulunamadi = view.findViewById(R.id.mac_bulunamadi);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Null means no load has succeeded yet. An empty list is never stored, because empty
        // answers do not reach the assignment below.
        if (Session.SonKazananlar == null){
            getSonKazananlar();
        }else {
            // The cached path leaves the progress bar as the layout sets it and makes no network
            // call.
            sonKazananlar_listview.setAdapter(new SonKazanan_Adapter(getContext(), Session.SonKazananlar));
        }
    }

    private void getSonKazananlar(){
        // The bar is shown before the request and hidden in every callback branch below.
        sonKazananlar_progress.setVisibility(View.VISIBLE);
        // The first flag is false here, unlike the other list pages. Values.tumu is passed once as
        // is and once in its string form.
        ManagerAll.getInstance(getContext()).get_tahminler(false, Values.listing_son_kazananlar, Values.tumu, String.valueOf(Values.tumu))
                .enqueue(new Callback<List<Tahmin_Model>>() {
                    @Override
                    public void onResponse(Call<List<Tahmin_Model>> call, Response<List<Tahmin_Model>> response) {

                        // A non-null, non-empty body whose first item has an id of 1 or more
                        // counts as data; any other body shows the "no match" text.
                        if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getId() >= 1){
                            sonKazananlar_listview.setAdapter(new SonKazanan_Adapter(getContext(), response.body()));
                            sonKazananlar_progress.setVisibility(View.GONE);
                            // The cache is written only after the adapter is set. Later creations
                            // of this fragment then take the cached branch.
                            Session.SonKazananlar = response.body();
                        } else {
                            sonKazananlar_listview.setVisibility(View.GONE);
                            sonKazananlar_progress.setVisibility(View.GONE);
                            sonKazananlar_macBulunamadi.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Tahmin_Model>> call, Throwable t) {
                        // A failure looks the same as an empty answer, and no connection warning
                        // is shown here.
                        sonKazananlar_listview.setVisibility(View.GONE);
                        sonKazananlar_progress.setVisibility(View.GONE);
                        sonKazananlar_macBulunamadi.setVisibility(View.VISIBLE);
                    }
                });
    }
}
