/*
 * Builds a new Retrofit RestApi proxy from the BASE_URL string resource on every call, with or
 * without a loading dialog.
 */
package com.solletor.experttahmin.RestApi;

import android.content.Context;

import com.solletor.experttahmin.R;

public class BaseManager {
    protected RestApi getRestApi(Context context, boolean loading) {
        return new RestApiClient(context, context.getString(R.string.BASE_URL), loading).getRestApi();
    }
}
