/*
 * Shows the store screen: a progress bar stays up until the InAppBilling object reports through
 * its Result callback, and only a true status swaps it for the list backed by Magaza_Adapter. The
 * same billing object gets first look at results from launched activities and is shut down when
 * the activity is destroyed.
 */
package com.solletor.experttahmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solletor.experttahmin.Adapters.Magaza_Adapter;
import com.solletor.experttahmin.InAppBilling.InAppBilling;
import com.solletor.experttahmin.Models.Result;
import com.solletor.experttahmin.Utils.Utils;

public class MagazaActivity extends AppCompatActivity {
    private Utils utils;
    private Context context;
    private ProgressBar progressBar;
    private ListView listView;
    private TextView urunyok;

    /**
     * Assigned in onCreate and used by the callback, onActivityResult and onDestroy; the two later
     * methods depend on onCreate having assigned it.
     */
    private InAppBilling inAppBilling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magaza);

        context = this;

        utils = new Utils(this);
        utils.setTitle(R.string.premium_magaza, findViewById(R.id.premium_magaza));

        progressBar = findViewById(R.id.magaza_progressbar);
        listView = findViewById(R.id.magaza_listview);
        urunyok = findViewById(R.id.magaza_urunyok);

        // A false status leaves the progress bar showing and the list hidden; nothing here
        // retries.
        inAppBilling = new InAppBilling(this, new Result() {
            @Override
            public void status(boolean islem) {
                if (islem) {
                    progressBar.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    Magaza_Adapter adapter = new Magaza_Adapter(context, inAppBilling, listView, urunyok);
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets first claim on every result; only results it returns false for reach the
        // default handling.
        if (!(inAppBilling.handleActivityResult(requestCode, resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Billing is released before the superclass teardown runs.
        inAppBilling.finish();
        super.onDestroy();
    }
}
