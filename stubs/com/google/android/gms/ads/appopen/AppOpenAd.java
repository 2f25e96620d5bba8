package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import app.ads.FullScreenCallbackAdapter;

/**
 * Stand-in (stubs/) for the app open ad. Shown, it reports shown and impression, then dismissed
 * on the main looper, through app.ads.FullScreenCallbackAdapter.
 */
public class AppOpenAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        request.answer(adUnitId, () -> callback.onAdLoaded(new AppOpenAd()), callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the SDK, which waits for the user to close the ad, this ignores the activity and
     * posts the dismissal right after showing.
     */
    public void show(Activity activity) {
        FullScreenCallbackAdapter events = new FullScreenCallbackAdapter(callback);
        events.onShown();
        events.onImpression();
        new Handler(Looper.getMainLooper()).post(events::onDismissed);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
