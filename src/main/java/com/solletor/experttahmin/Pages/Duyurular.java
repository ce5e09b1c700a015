/*
 * Loads the Duyuru list from the server each time the fragment's activity is created; nothing is
 * cached. onCreateView sets the title through Utils and finds the list and the "not found" text.
 * getDuyurular then enqueues the Retrofit call and either fills the list or swaps it for the text.
 * Both callbacks return early once the fragment is no longer added, because they use getContext,
 * getString and the views.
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

import com.solletor.experttahmin.Adapters.Duyuru_Adapter;
import com.solletor.experttahmin.Models.Duyuru_Model;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Duyurular extends Fragment {

    private View view;
    /**
     * Built from the host activity in onCreateView, used for the title and the failure snackbar.
     */
    private Utils utils;
    private TextView duyuruBulunamadi;
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_duyurular, container, false);
        utils = new Utils(getActivity());

        utils.setTitle(R.string.duyurular, view);
        listView = view.findViewById(R.id.duyurular_listview);
        duyuruBulunamadi = view.findViewById(R.id.duyurular_bulunamadi);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts only after onCreateView has set listView and duyuruBulunamadi, which
        // the callbacks use.
        getDuyurular();
    }

    private void getDuyurular(){
        ManagerAll.getInstance(getContext()).get_duyurular().enqueue(new Callback<List<Duyuru_Model>>() {
            @Override
            public void onResponse(Call<List<Duyuru_Model>> call, Response<List<Duyuru_Model>> response) {
                // A late answer after the fragment was removed is ignored, because getContext
                // would give null and the views are no longer on screen.
                if (!isAdded()) return;
                // The first item's id must be 1 or more for the list to show. An empty list shows
                // the "not found" text.
                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getId() >= 1){
                    listView.setAdapter(new Duyuru_Adapter(getContext(), response.body()));
                }else {
                    listView.setVisibility(View.GONE);
                    duyuruBulunamadi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Duyuru_Model>> call, Throwable t) {
                if (!isAdded()) return;
                listView.setVisibility(View.GONE);
                duyuruBulunamadi.setVisibility(View.VISIBLE);
                // Only a failed request shows the connection snackbar; an empty answer shows just
                // the text.
                utils.snackbarWarning(getString(R.string.baglanti_hatasi));
            }
        });
    }
}
