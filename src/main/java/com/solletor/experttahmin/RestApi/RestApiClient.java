/*
 * Builds one Retrofit RestApi on top of an OkHttp client. That client sends stored cookies with
 * each request and saves the cookies in each response. Read and write time out after 30 seconds
 * and connecting after 10. When loading is true, an OkHttp EventListener shows a modal
 * ProgressDialog at call start and dismisses it when the call ends or fails. Gson decodes the JSON
 * bodies into the model classes named in RestApi.
 */
package com.solletor.experttahmin.RestApi;

import android.content.Context;

import com.solletor.experttahmin.RestApi.Cookie.AddCookiesInterceptor;
import com.solletor.experttahmin.RestApi.Cookie.ReceivedCookiesInterceptor;
import com.solletor.experttahmin.Utils.ProgressDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApiClient {
    private RestApi mRestApi;
    private Context context;

    public RestApiClient(Context context, String baseUrl, boolean loading) {
        this.context = context;
        // The two interceptors are registered as application interceptors, so they run once per
        // call and not once per redirect or retry.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor(context))
                .addInterceptor(new ReceivedCookiesInterceptor(context))
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS);

        // One dialog serves all calls made through this client. Since ManagerAll builds a fresh
        // client per request, in practice it serves a single call.
        if(loading){
            ProgressDialog dialog = new ProgressDialog(context);
            builder.eventListener(new EventListener() {
                @Override
                public void callStart(Call call) {
                    dialog.show();
                    super.callStart(call);
                }

                @Override
                public void callEnd(Call call) {
                    // Dismissing in both callEnd and callFailed makes sure the non-cancelable
                    // dialog is closed however the call finishes.
                    dialog.dismiss();
                    super.callEnd(call);
                }

                @Override
                public void callFailed(Call call, IOException ioe) {
                    dialog.dismiss();
                    super.callFailed(call, ioe);
                }
            });
        }

        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        // Retrofit makes a dynamic proxy that turns each annotated RestApi method into an HTTP
        // request through the client above.
        mRestApi = retrofit.create(RestApi.class);
    }

    public RestApi getRestApi() {
        return mRestApi;
    }
}
