/*
 * Runs a credit purchase of one item as soon as it is constructed. It first compares the session
 * user's credit with the price. Only when the credit is enough does it post the purchase. A
 * confirmed purchase lowers the local credit, refreshes the user_kredi view if the activity has
 * one, and records the item in the given DataBase. Every path ends by passing true or false to
 * result.status and showing a snackbar where it has a message.
 */
package com.solletor.experttahmin.Utils;

import android.app.Activity;
import android.widget.TextView;

import com.solletor.experttahmin.Models.Result;
import com.solletor.experttahmin.Models.Status_Model;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("all")
public class BuyItem {
    private Activity activity;
    private Utils utils;
    private DataBase dataBase;
    private Result result;
    private int target_id, target_kredi, target_stime;
    private String target_type;

    public BuyItem(Activity activity,
                   Utils utils,
                   DataBase dataBase,
                   int target_id,
                   int target_kredi,
                   int target_stime,
                   String target_type,
                   Result result
    ){
        this.activity = activity;
        this.utils = utils;
        this.dataBase = dataBase;
        this.result = result;
        this.target_id = target_id;
        this.target_kredi = target_kredi;
        this.target_stime = target_stime;
        this.target_type = target_type;
        // Creating the object starts the purchase, so a caller only needs to construct it and wait
        // for the Result callback.
        control();
    }

    private void control() {
        // Checks the credit locally first so no request is sent when the price is clearly too
        // high. An item costing 5 with 3 credits fails right here.
        if(Session.user.getKredi() >= target_kredi) {
            buyItem();
        }else{
            result.status(false);
            utils.snackbarDanger(activity.getString(R.string.krediniz_yetersiz));
        }
    }

    private void buyItem() {
        ManagerAll.getInstance(activity).get_buyItem(target_id, target_type).enqueue(new Callback<Status_Model>() {
            @Override
            public void onResponse(Call<Status_Model> call, Response<Status_Model> response) {
                if(response.body() != null && response.body().isStatus()){
                    // Credit is lowered only after the server confirms, so a failed or rejected
                    // call leaves the local balance unchanged.
                    Session.user.setKredi(Session.user.getKredi() - target_kredi);
                    TextView kredi = activity.findViewById(R.id.user_kredi);
                    if(kredi != null) {
                        kredi.setText(String.valueOf(Session.user.getKredi()));
                    }
                    // Stores the purchase time against the item id, so DataBase.hasId reports it
                    // as owned until getAllId expires it.
                    dataBase.addId(target_id, target_stime);
                    result.status(true);
                    utils.snackbarSuccess(activity.getString(R.string.basarili_hesabiniza_eklendi));
                }else{
                    result.status(false);
                    // Other rejection codes report false to the caller without showing any
                    // message.
                    if(response.body() != null && response.body().getAction() == Values.action_kredi_yetersiz) {
                        utils.snackbarDanger(activity.getString(R.string.krediniz_yetersiz));
                    }
                }
            }

            @Override
            public void onFailure(Call<Status_Model> call, Throwable t) {
                // Network or parsing failures show a connection warning, and the caller still gets
                // false.
                utils.snackbarWarning(activity.getString(R.string.baglanti_hatasi));
                result.status(false);
            }
        });

    }

}
