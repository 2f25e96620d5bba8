/*
 * Shows a settings screen whose back, share, rate and privacy-policy rows all go through one click
 * handler. It sizes a spacer to a fifth of the screen height. When ads are allowed, it reveals an
 * ad container and requests a native ad, falling back once to a second ad unit if that request
 * fails. It logs an analytics event each time the screen is created.
 */
package com.lorrovia.vpnmasterapp;

import actions.AppActions;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import listeners.NativeAdListener;

import admanager.AdConfig;

public class Setting_Act extends Activity implements View.OnClickListener {
    public FirebaseAnalytics mFirebaseAnalytics;
    public FrameLayout lytTempBig;
    public ImageView iv_back;
    public LinearLayout ll_share, ll_rate, ll_pp;
    public Space space;
    public int screenHeight;
    public FrameLayout fl_adplaceholder;
    public NativeAd nativeAd;
    /**
     * Set by the first failed native-ad load so the extra ad unit is requested at most once per
     * activity instance; it is never reset, so a failure of the extra unit ends loading.
     */
    public boolean isApiCalled = false;

    @Override
    public void onClick(View v) {
        // Each listed view id maps to one action, and the three row actions pass this activity to
        // AppActions; clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.ll_share:
                AppActions.shareApp(this);
                break;
            case R.id.ll_rate:
                AppActions.rateApp(this);
                break;
            case R.id.ll_pp:
                AppActions.openPrivacyPolicy(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        iv_back = findViewById(R.id.iv_back);
        ll_share = findViewById(R.id.ll_share);
        ll_rate = findViewById(R.id.ll_rate);
        ll_pp = findViewById(R.id.ll_pp);
        lytTempBig = findViewById(R.id.lytTempBig);
        space = findViewById(R.id.space);
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        // Integer division drops the remainder, so a 1920-pixel-high display gives a 384-pixel
        // spacer and a 1000-pixel one gives 200.
        layoutParams.height = (screenHeight / 5);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        space.setLayoutParams(layoutParams);

        // The container is made visible before any ad arrives; when ads are not allowed, no
        // request is made and the container keeps its layout visibility.
        if (AdConfig.canShowAds(this)) {
            lytTempBig.setVisibility(View.VISIBLE);
            loadNativeAd(AdConfig.googleNative);
        }
        iv_back.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_rate.setOnClickListener(this);
        ll_pp.setOnClickListener(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Setting_Act", bundle);
    }

    /**
     * Successful native ads go to NativeAdListener built with this activity; on failure the
     * listener calls this method again with the extra unit, and isApiCalled bounds that to one
     * retry.
     */
    public final void loadNativeAd(String adUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        builder.forNativeAd(new NativeAdListener(this));
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Retry once with the extra native ad unit
                if (!isApiCalled) {
                    isApiCalled = true;
                    loadNativeAd(AdConfig.googleNativeExtra);
                }
            }
        }).build();

        // The request is asynchronous, so results reach only the two listeners attached above.
        adLoader.loadAd(new AdRequest.Builder().build());

    }
}
