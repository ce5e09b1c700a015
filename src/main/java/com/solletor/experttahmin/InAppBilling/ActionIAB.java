/*
 * Checks a finished Google Play purchase, reports it to the app's server, and applies the server's
 * reply to the signed-in session. The constructor takes order and product data from the
 * transaction and the listing, then runs isPurchaseValid. It calls buyAction only if every check
 * passes; a failed check sends a report request instead. Both requests share one asynchronous
 * callback, which updates Session.user, shows a snackbar and passes the outcome to the caller's
 * Result.
 */
package com.solletor.experttahmin.InAppBilling;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.solletor.experttahmin.BlockActivity;
import com.solletor.experttahmin.Models.Result;
import com.solletor.experttahmin.Models.Status_Model;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Session;
import com.solletor.experttahmin.Utils.Utils;
import com.solletor.experttahmin.Utils.Values;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActionIAB {

    private Activity activity;
    private Utils utils;
    /**
     * Cleared while a request is in flight and set again in both callbacks; the constructor reads
     * it before any request has started, so at that point it is still true.
     */
    private boolean isConnect = true;
    private Result result;

    public ActionIAB(Activity activity, TransactionDetails td, SkuDetails skuDetails, Result result) {
        this.activity = activity;
        this.utils = new Utils(activity);
        this.result = result;

        // Subscription listings are sent to the server as abonelik, credit products as kredi.
        String type = skuDetails.isSubscription ? "abonelik" : "kredi";
        String orderId = td.purchaseInfo.purchaseData.orderId;
        String productId = skuDetails.productId;
        String price = skuDetails.priceText;

        if (!isConnect) return;
        if (isPurchaseValid(skuDetails, td))
            buyAction(type, orderId, productId, price);
    }

    private void buyAction(String type, String orderId, String productId, String price) {
        isConnect = false;
        Call<Status_Model> call = ManagerAll.getInstance(activity).get_inAppBilling(type, orderId, productId, price);
        call.enqueue(new Callback<Status_Model>() {
            @Override
            public void onResponse(Call<Status_Model> call, Response<Status_Model> response) {
                isConnect = true;
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        result.status(true);
                        // The subscription flag is replaced by the server's value, but credits are
                        // added: a user holding 10 who gets kredi 5 back ends with 15.
                        Session.user.setAbonelik(response.body().getAbonelik());
                        Session.user.setKredi(Session.user.getKredi() + response.body().getKredi());
                        utils.snackbarSuccess(activity.getString(R.string.basarili_hesabiniz_guncellendi));
                    } else {
                        // On the ban action the session is marked banned and the current activity
                        // is closed in favour of BlockActivity; the failure status and snackbar
                        // still follow.
                        if (response.body().getAction() == Values.action_user_ban) {
                            Session.user.setBan(1);
                            Intent intent = new Intent(activity, BlockActivity.class);
                            activity.finish();
                            activity.startActivity(intent);
                        }
                        result.status(false);
                        utils.snackbarDanger(activity.getString(R.string.islem_basarisiz));
                    }
                } else {
                    // A reply with no parsed body is treated as a failure.
                    result.status(false);
                    utils.snackbarDanger(activity.getString(R.string.baglanti_hatasi_tekrar_deneyin));
                }
            }

            @Override
            public void onFailure(Call<Status_Model> call, Throwable t) {
                isConnect = true;
                utils.snackbarWarning(activity.getString(R.string.baglanti_hatasi_tekrar_deneyin));
                result.status(false);
            }
        });
    }

    // Rejects purchases whose product or order data look forged
    private boolean isPurchaseValid(SkuDetails product, TransactionDetails details) {
        boolean validPurchase = true;

        // A user already marked banned fails here, and the check below then skips the report
        // request.
        if (Session.user.getBan() == Values.action_user_ban)
            validPurchase = false;
        if (product.title.equals(product.productId))
            validPurchase = false;
        if (product.currency.trim().equals(""))
            validPurchase = false;
        if (product.description.equals("subs") || product.description.equals("inapp"))
            validPurchase = false;
        if (details.purchaseInfo.purchaseData.purchaseToken.length() < 70)
            validPurchase = false;
        // Only the first dot-separated part of the order id is compared, so GPA.1234-5678 passes
        // and 1234.5678 fails.
        if (!details.purchaseInfo.purchaseData.orderId.split("\\.")[0].equals("GPA"))
            validPurchase = false;
        // report the rejected purchase to the server with placeholder values
        if (!validPurchase && Session.user.getBan() != Values.action_user_ban)
            buyAction("1", "1", "1", "0");
        return validPurchase;
    }
}
