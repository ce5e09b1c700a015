/*
 * Wraps each RestApi endpoint in a method that returns an unexecuted Retrofit Call. Callers run it
 * with enqueue or execute. Every method goes through BaseManager.getRestApi, so each request gets
 * its own OkHttp client, cookie interceptors and, when loading is true, its own progress dialog.
 * Login, purchase, coupon and announcement calls always show the dialog. The app-start and
 * subscription update calls never do. Prediction lists let the caller choose.
 */
package com.solletor.experttahmin.RestApi;

import android.content.Context;

import com.solletor.experttahmin.Models.App_Model;
import com.solletor.experttahmin.Models.Duyuru_Model;
import com.solletor.experttahmin.Models.Kupon_Model;
import com.solletor.experttahmin.Models.Status_Model;
import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.Models.User_Model;
import com.solletor.experttahmin.R;

import java.util.List;

import retrofit2.Call;

@SuppressWarnings({"unused"})
public class ManagerAll extends BaseManager {
    private Context context;

    public ManagerAll(Context context) {
        this.context = context;
    }

    // Builds a new ManagerAll on every call and caches nothing, so the synchronized keyword only
    // serialises the constructor call.
    public static synchronized ManagerAll getInstance(Context context){
        return new ManagerAll(context);
    }

    // Passes false so no progress dialog appears while the app-start data loads.
    public Call<App_Model> get_appStart() {
        return getRestApi(context, false).url_appStart();
    }

    public Call<User_Model> get_login(String type, String dil, String avatarUrl, String adSoyad, String uid, String email) {
        return getRestApi(context, true).url_login(type, dil, avatarUrl, adSoyad, uid, email);
    }
    public Call<Status_Model> get_user_update(String abonelik) {
        // The fixed "true" in the updateAbonelik field is what tells this request apart from a
        // login posted to the same endpoint.
        return getRestApi(context, false).url_updateAbonelik("true", abonelik);
    }

    public Call<List<Tahmin_Model>> get_tahminler(boolean loading, String listing, int type, String spor) {
        return getRestApi(context, loading).url_tahminler(listing, type, spor);
    }

    public Call<List<Tahmin_Model>> get_tahminler_select_id(boolean loading, String select_id) {
        return getRestApi(context, loading).url_tahminler_select_id(select_id);
    }

    public Call<List<Kupon_Model>> get_kuponlar(String listing) {
        return getRestApi(context, true).url_kuponlar(listing);
    }

    public Call<List<Kupon_Model>> get_kuponlar_select_id(String select_id) {
        return getRestApi(context, true).url_kuponlar_select_id(select_id);
    }

    public Call<Status_Model> get_buyItem(int target_id, String target_type) {
        return getRestApi(context, true).url_buyItem(target_id, target_type);
    }

    public Call<Status_Model> get_inAppBilling(String type, String orderId, String productId, String priceText) {
        return getRestApi(context, true).url_inAppBilling(type, orderId, productId, priceText);
    }

    public Call<List<Duyuru_Model>> get_duyurular() {
        // The language code comes from the dil string resource, so the device locale decides which
        // announcements are requested.
        return getRestApi(context, true).url_duyurular(context.getString(R.string.dil));
    }



}
