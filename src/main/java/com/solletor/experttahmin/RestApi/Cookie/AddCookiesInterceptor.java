/*
 * Rebuilds each outgoing request with one Cookie header per entry in the stored PREF_COOKIES
 * string set, then lets the chain continue with it.
 */
package com.solletor.experttahmin.RestApi.Cookie;

import android.content.Context;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every cookie kept by ReceivedCookiesInterceptor back to the backend.
 */
public class AddCookiesInterceptor implements Interceptor {
    /**
     * Names both the preferences file and the key inside it; ReceivedCookiesInterceptor reads and
     * writes the same constant, so the two stay in step.
     */
    public static final String PREF_COOKIES = "PREF_COOKIES";
    private Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // When nothing is stored yet, the empty default set is iterated and the request goes out
        // with no Cookie header.
        for (String cookie : context.getSharedPreferences(PREF_COOKIES, Context.MODE_PRIVATE)
                .getStringSet(PREF_COOKIES, new HashSet<String>())) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
