/*
 * Runs the request first, then merges the name=value part of each Set-Cookie header into the
 * stored PREF_COOKIES set, replacing any entry with the same name, and saves the set back;
 * responses without Set-Cookie leave storage untouched.
 */
package com.solletor.experttahmin.RestApi.Cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the name=value part of each Set-Cookie header, one entry per cookie name, so the session
 * outlives the app process.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    private Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.headers("Set-Cookie").isEmpty()) {
            SharedPreferences data = context.getSharedPreferences(AddCookiesInterceptor.PREF_COOKIES, Context.MODE_PRIVATE);
            // Copied because the set that getStringSet returns must not be modified in place.
            Set<String> cookies = new HashSet<>(data.getStringSet(AddCookiesInterceptor.PREF_COOKIES, new HashSet<String>()));
            for (String header : response.headers("Set-Cookie")) {
                // Example: "sid=abc; Path=/" gives cookie "sid=abc" and prefix "sid="; the
                // trailing "=" keeps a stored "sidx=1" from matching.
                String cookie = header.split(";")[0];
                String name = cookie.split("=")[0] + "=";
                // Drops the older value of this name so each name keeps one entry; a later header
                // with the same name in one response wins.
                for (Iterator<String> it = cookies.iterator(); it.hasNext(); ) {
                    if (it.next().startsWith(name)) {
                        it.remove();
                    }
                }
                cookies.add(cookie);
            }
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the new set for the next request.
            data.edit().putStringSet(AddCookiesInterceptor.PREF_COOKIES, cookies).apply();
        }
        return response;
    }
}
