/*
 * Declares the server endpoints as a Retrofit interface, with paths relative to the base URL set
 * in RestApiClient. GET methods send their arguments as query parameters. @FormUrlEncoded POST
 * methods send them as form fields. Gson turns each JSON response into the model type named in the
 * Call, either one object or a List.
 */
package com.solletor.experttahmin.RestApi;

import com.solletor.experttahmin.Models.App_Model;
import com.solletor.experttahmin.Models.Duyuru_Model;
import com.solletor.experttahmin.Models.Kupon_Model;
import com.solletor.experttahmin.Models.Status_Model;
import com.solletor.experttahmin.Models.Tahmin_Model;
import com.solletor.experttahmin.Models.User_Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@SuppressWarnings({"unused"})
public interface RestApi {
    @GET("App.php")
    Call<App_Model> url_appStart();

    // Sends the login profile as six form fields. The server replies with the user record as a
    // User_Model.
    @FormUrlEncoded
    @POST("action/Login.php")
    Call<User_Model> url_login(@Field("type") String type,
                               @Field("dil") String dil,
                               @Field("avatarUrl") String AvatarUrl,
                               @Field("adSoyad") String AdSoyad,
                               @Field("uid") String UserId,
                               @Field("email") String email
    );
    // Posts to the same Login.php as url_login, but with a different field set, so the server has
    // to branch on the presence of updateAbonelik.
    @FormUrlEncoded
    @POST("action/Login.php")
    Call<Status_Model> url_updateAbonelik(@Field("updateAbonelik") String updateAbonelik,
                                          @Field("abonelik") String abonelik
    );

    // A request such as listing="tahminler", type=0, spor="futbol" becomes
    // list/Tahminler.php?listing=tahminler&type=0&spor=futbol.
    @GET("list/Tahminler.php")
    Call<List<Tahmin_Model>> url_tahminler(@Query("listing") String listing,
                                           @Query("type") int type,
                                           @Query("spor") String spor
    );

    // listing=select_id is fixed in the path. Retrofit appends the select_id argument as a second
    // query parameter.
    @GET("list/Tahminler.php?listing=select_id")
    Call<List<Tahmin_Model>> url_tahminler_select_id(@Query("select_id") String select_id);

    @GET("list/Kuponlar.php")
    Call<List<Kupon_Model>> url_kuponlar(@Query("listing") String listing);

    @GET("list/Kuponlar.php?listing=select_id")
    Call<List<Kupon_Model>> url_kuponlar_select_id(@Query("select_id") String select_id);

    // target_id goes out as a form field in decimal text. The reply carries only a status and an
    // action code.
    @FormUrlEncoded
    @POST("action/BuyItem.php")
    Call<Status_Model> url_buyItem(@Field("target_id") int target_id,
                                   @Field("target_type") String target_type
    );

    // Reports a completed in-app purchase to the server using the four string fields taken from
    // the purchase.
    @FormUrlEncoded
    @POST("action/InAppBilling.php")
    Call<Status_Model> url_inAppBilling(@Field("type") String type,
                                        @Field("orderId") String orderId,
                                        @Field("productId") String productId,
                                        @Field("priceText") String priceText
    );

    // The dil query parameter chooses the language of the returned announcements.
    @GET("list/Duyurular.php")
    Call<List<Duyuru_Model>> url_duyurular(@Query("dil") String dil);

}
