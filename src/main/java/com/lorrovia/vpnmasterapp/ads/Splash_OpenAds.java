/*
 * Loads the splash app-open ad as soon as the object is constructed and keeps it in a static
 * instance, so Splash_Act can later ask isAdAvailable and call showAd. A failed load raises
 * skipToMain, the same flag AppDataTask raises when settings take too long. A shown ad sets
 * AdConfig.splashAdShown. Either a dismissal or a failure to show hands control back through
 * Splash_Act.launchMain.
 */
package com.lorrovia.vpnmasterapp.ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lorrovia.vpnmasterapp.Splash_Act;

import admanager.AdConfig;

/** The splash open ad, loaded for AdConfig.googleAppOpenSplash. */
public class Splash_OpenAds {
    /**
     * Each constructor call replaces this, so only the newest load is reachable.
     */
    public static Splash_OpenAds instance;
    public static boolean navigationHandled = false;
    public static boolean skipToMain = false;
    /**
     * Stays null until the load succeeds, which is what isAdAvailable tests.
     */
    private AppOpenAd appOpenAd;

    public Splash_OpenAds(Context context) {
        instance = this;
        // The load is asynchronous: the constructor returns before either callback runs.
        AppOpenAd.load(context, AdConfig.googleAppOpenSplash, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        skipToMain = true;
                    }
                });
    }

    public static boolean isAdAvailable() {
        return instance != null && instance.appOpenAd != null;
    }

    /** Shows the ad; the splash goes on to MainActivity when it closes or fails to show. */
    public static void showAd(Splash_Act splash) {
        // Requires isAdAvailable() to be true; otherwise instance or appOpenAd is null and this
        // throws NullPointerException.
        instance.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                AdConfig.splashAdShown = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Splash_Act.launchMain(splash);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                Splash_Act.launchMain(splash);
            }
        });
        instance.appOpenAd.show(splash);
    }
}
