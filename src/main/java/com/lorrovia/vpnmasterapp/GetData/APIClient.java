/*
 * Builds one Retrofit client lazily, on the first call, and returns that same client on every
 * later call.
 */
package com.lorrovia.vpnmasterapp.GetData;

import com.lorrovia.vpnmasterapp.MyApp;
import com.lorrovia.vpnmasterapp.R;

import admanager.ApiHolder;
import retrofit2.Retrofit;

/** Answers arrive on the main looper. */
public class APIClient {
    private static Retrofit retrofit;

    public static Retrofit getReportAdsid() {
        if (retrofit == null) {
            // MyApp.instance must already be set by the application's onCreate, because the base
            // URL is read through it.
            retrofit = new Retrofit.Builder().baseUrl(MyApp.instance.getString(R.string.base_url))
                    .callbackExecutor(ApiHolder.handler::post).build();
        }
        return retrofit;
    }
}
