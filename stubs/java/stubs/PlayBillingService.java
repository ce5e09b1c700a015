/*
 * Stand-in for the Google Play billing service (com.android.vending.billing.InAppBillingService.BIND)
 * that the billing library binds to; the host (the start, or a test) registers it with Robolectric.
 * It lists the products of backend.json and answers unpaid: a buy flow never starts, so nothing is
 * bought. Only own(), called by a test, gives it an owned purchase.
 */
package stubs;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps purchases in an in-memory list that own() fills and consumePurchase() empties; queries
 * read that list and the product array of Backend.data().
 */
public class PlayBillingService extends IInAppBillingService.Stub {
    private static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_NOT_OWNED = 8;
    private final List<JsonObject> owned = new ArrayList<>();

    /** Test only: the account owns this purchase (type "inapp" or "subs", Play's purchase JSON). */
    public void own(String type, JsonObject purchase) {
        purchase.addProperty("type", type);
        owned.add(purchase);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return type.equals("inapp") || type.equals("subs") ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        for (JsonElement product : Backend.data().getAsJsonArray("urunler")) {
            JsonObject item = product.getAsJsonObject();
            if (item.get("type").getAsString().equals(type) && asked.contains(item.get("productId").getAsString())) {
                details.add(item.toString());
            }
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        // Never returns a buy intent, unlike Play, which answers a valid request with OK and a
        // BUY_INTENT pending intent, so no purchase screen opens here.
        return response(USER_CANCELED);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return response(USER_CANCELED);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return response(USER_CANCELED);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        for (JsonObject purchase : owned) {
            if (purchase.get("type").getAsString().equals(type)) {
                data.add(purchase.toString());
            }
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return bundle;
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        // Gives only the currently owned list, so consumed purchases drop out, unlike Play's
        // history, which still lists them.
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (JsonObject purchase : owned) {
            if (purchase.get("purchaseToken").getAsString().equals(purchaseToken)) {
                owned.remove(purchase);
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return OK;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
