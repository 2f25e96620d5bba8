/*
 * Turns the server's answer to the settings request into app state. A successful body is parsed as
 * one JSON object, and each unit id and interstitial number is written both to a static field and
 * to the ad_settings prefs. Only after that is ApiHolder.dataLoaded raised, which ends
 * AppDataTask's polling. An error status, an unreadable body or bad JSON goes to onFailure, which
 * only logs, so the fields, prefs and flag keep their earlier values.
 */
package admanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Applies the server's ad settings to the prefs (the keys Splash_Act reads) and the fields. */
public class AppListCallback implements Callback<ResponseBody> {
    private final Context context;

    public AppListCallback(Context context) {
        // Keeps the application context, so a pending callback does not hold the calling activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * A missing key gives "" in both the prefs and the returned value, which replaces any cached
     * unit id.
     */
    private static String string(JSONObject json, SharedPreferences.Editor prefs, String key) {
        prefs.putString(key, json.optString(key));
        return json.optString(key);
    }

    /**
     * A missing or non-numeric key gives 0, stored and returned alike.
     */
    private static int integer(JSONObject json, SharedPreferences.Editor prefs, String key) {
        prefs.putInt(key, json.optInt(key));
        return json.optInt(key);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        JSONObject j;
        try {
            if (!response.isSuccessful()) {
                // Turning a bad status into an IOException lets bad status, read errors from
                // string() and JSON errors all take the same failure path.
                throw new IOException("status " + response.code());
            }
            j = new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            onFailure(call, e);
            return;
        }
        // The edits are buffered and written together by the apply() below, while the static
        // fields are set as each key is read.
        SharedPreferences.Editor p = AdConfig.prefs.edit(context);
        AdConfig.googleAppOpen = string(j, p, "google_appopen");
        AdConfig.googleAppOpenSplash = string(j, p, "google_appopensplash");
        AdConfig.googleInterstitial = string(j, p, "google_interstitial");
        AdConfig.googleInterstitialExtra = string(j, p, "google_interstitial_extra");
        AdConfig.googleBanner = string(j, p, "google_banner");
        AdConfig.googleBannerExtra = string(j, p, "google_banner_extra");
        AdConfig.googleNative = string(j, p, "google_native");
        AdConfig.googleNativeExtra = string(j, p, "google_native_extra");
        AdConfig.googleNativeBanner = string(j, p, "google_native_banner");
        AdConfig.googleNativeBannerExtra = string(j, p, "google_native_banner_extra");
        InterstitialConfig.maxInterAdsShow = integer(j, p, "ginter_max_inter_ads_show");
        InterstitialConfig.gapBetweenTwoInter = integer(j, p, "ginter_gapbetweentwointer");
        InterstitialConfig.countDownTimer = integer(j, p, "ginter_CountDownTimer");
        InterstitialConfig.firstTime = j.optBoolean("firsttime");
        // firsttime_load is set true after every good answer, marking that the prefs now hold
        // settings.
        p.putBoolean("firsttime", InterstitialConfig.firstTime).putBoolean("firsttime_load", true).apply();
        // update_app, update_url and splash_ad are not written to the prefs, so they exist only in
        // memory for this process.
        AdConfig.updateApp = j.optString("update_app", "no");
        AdConfig.updateUrl = j.optString("update_url");
        AdConfig.splashAdEnabled = j.optString("splash_ad", "no");
        // Raised last, after every field is set, so code that sees it true finds all the settings
        // in place.
        ApiHolder.dataLoaded = true;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.w("AppListCallback", "Ad settings not applied", t);
    }
}
