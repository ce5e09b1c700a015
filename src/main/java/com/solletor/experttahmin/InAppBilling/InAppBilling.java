/*
 * Wraps an anjlab BillingProcessor for one activity; the caller's Result gets true once billing is
 * ready, or false on a billing error. Purchases started through subscribe or purchase carry a
 * payload holding the session user's id. When Play reports a purchase, it is handed to ActionIAB,
 * and credit products are consumed only after the server confirms them. The product id lists in
 * Session.app and the user in Session.user must be set before this class is used, and finish
 * releases the processor.
 */
package com.solletor.experttahmin.InAppBilling;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.solletor.experttahmin.Models.Result;
import com.solletor.experttahmin.R;
import com.solletor.experttahmin.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InAppBilling implements BillingProcessor.IBillingHandler {

    public BillingProcessor bp;
    private Activity activity;
    private Result result;
    /**
     * Built when the object is created, so it keeps the id of the user signed in at that moment;
     * kontrolAbonelik later parses it back out.
     */
    private String developerPayload = "userId=" + Session.user.getId();

    public InAppBilling(Activity activity, Result result) {
        this.activity = activity;
        this.result = result;
        bp = BillingProcessor.newBillingProcessor(activity, activity.getString(R.string.IAB_LICENCE_KEY), activity.getString(R.string.IAB_MERCHANT_ID), this);
        bp.initialize();
    }

    /**
     * Activities forward onActivityResult here so the processor can finish a purchase flow; the
     * returned flag tells whether it handled the result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return bp.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProductPurchased(final String productId, TransactionDetails details) {
        // Subscriptions are not consumed, so their callback ignores the outcome; other products
        // are consumed once the server reports success, which lets them be bought again.
        if (isSubscriptionProduct(productId)) {
            new ActionIAB(activity, details, bp.getSubscriptionListingDetails(productId), new Result() {
                @Override
                public void status(boolean status) {
                }
            });
        } else {
            new ActionIAB(activity, details, bp.getPurchaseListingDetails(productId), new Result() {
                @Override
                public void status(boolean status) {
                    if (status)
                        bp.consumePurchase(productId);
                }
            });
        }
    }

    private boolean isSubscriptionProduct(String productId) {
        boolean isSubs = false;
        for (String item : Session.app.getAbonelikler()) {
            if (item.equals(productId)) {
                isSubs = true;
                break;
            }
        }
        return isSubs;
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        result.status(false);
    }

    @Override
    public void onBillingInitialized() {
        result.status(true);
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    public boolean kontrolAbonelik() {
        boolean kontrol = false;
        bp.loadOwnedPurchasesFromGoogle();
        // Cleared first, so a subscription no longer found on Play, or owned under another user
        // id, leaves the session unsubscribed.
        Session.user.setAbonelik(false);
        for (String productId : Session.app.getAbonelikler()) {
            if (bp.isSubscribed(productId)) {
                TransactionDetails transactionDetails = bp.getSubscriptionTransactionDetails(productId);
                if (transactionDetails != null) {
                    // A payload of userId=42 splits into an empty part and 42, and the part after
                    // the marker is parsed as the owner's id.
                    int userId = Integer.parseInt(transactionDetails.purchaseInfo.purchaseData.developerPayload.split("userId=")[1]);
                    if (userId == Session.user.getId()) {
                        Session.user.setAbonelik(true);
                        kontrol = true;
                    }
                }
            }
        }
        return kontrol;
    }

    public List<SkuDetails> getUrunler() {
        List<SkuDetails> urunler = new ArrayList<>();
        // Subscriptions come first, then credit products, each group sorted by ascending price:
        // subscriptions at 30 and 10 with credits at 20 and 5 give 10, 30, 5, 20. An empty id list
        // skips its lookup.
        if (Session.app.getAbonelikler().size() >= 1) {
            List<SkuDetails> listSubs = bp.getSubscriptionListingDetails(Session.app.getAbonelikler());
            Collections.sort(listSubs, new Comparator<SkuDetails>() {
                @Override
                public int compare(SkuDetails lhs, SkuDetails rhs) {
                    return lhs.priceValue.compareTo(rhs.priceValue);
                }
            });
            urunler.addAll(listSubs);
        }
        if (Session.app.getKrediler().size() >= 1) {
            List<SkuDetails> listPurchase = bp.getPurchaseListingDetails(Session.app.getKrediler());
            Collections.sort(listPurchase, new Comparator<SkuDetails>() {
                @Override
                public int compare(SkuDetails lhs, SkuDetails rhs) {
                    return lhs.priceValue.compareTo(rhs.priceValue);
                }
            });
            urunler.addAll(listPurchase);
        }
        return urunler;
    }

    public boolean subscribe(String productId) {
        return bp.subscribe(activity, productId, developerPayload);
    }

    public boolean purchase(String productId) {
        return bp.purchase(activity, productId, developerPayload);
    }

    public void finish() {
        if (bp != null)
            bp.release();
    }

}
