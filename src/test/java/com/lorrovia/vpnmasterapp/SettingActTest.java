/*
 * Robolectric tests of Setting_Act: the share, rate and privacy rows start the expected intents,
 * the spacer is a fifth of the screen height, and back finishes the screen. The native ad shows,
 * falls back once to the second unit, or is never requested offline. AdRequest and
 * FirebaseAnalytics here write to the log, so the tests count ShadowLog entries under those tags.
 */
package com.lorrovia.vpnmasterapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import admanager.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest {
    @Before
    public void setUnits() {
        // Both units start non-empty; AdRequest here fails a load only when its unit id is null or
        // empty.
        AdConfig.googleNative = "native-1";
        AdConfig.googleNativeExtra = "native-2";
    }

    private static Setting_Act open() {
        Setting_Act setting = Robolectric.buildActivity(Setting_Act.class).setup().get();
        // Runs the native-ad load answered on the main looper, so the ad is already in place when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return setting;
    }

    private static String next(Setting_Act setting) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts in order.
        return shadowOf(setting).getNextStartedActivity().getDataString();
    }

    @Test
    public void actionsSpacerAndBack() {
        Setting_Act setting = open();
        setting.ll_share.performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.lorrovia.vpnmasterapp", share.getStringExtra(Intent.EXTRA_TEXT));
        setting.ll_rate.performClick();
        // Robolectric lets the market: start succeed, so rateApp's web fallback is not reached
        // here.
        assertEquals("market://details?id=com.lorrovia.vpnmasterapp", next(setting));
        setting.ll_pp.performClick();
        assertEquals(setting.getString(R.string.privacy_policy_url), next(setting));

        assertTrue(setting.screenHeight > 0);
        // Integer division: for example, a 1920-pixel screen gives a 384-pixel spacer.
        assertEquals(setting.screenHeight / 5, setting.space.getLayoutParams().height);
        assertEquals("logEvent Setting_Act", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
        setting.iv_back.performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void loadedNativeAdIsShown() {
        Setting_Act setting = open();
        assertEquals(View.VISIBLE, setting.lytTempBig.getVisibility());
        assertEquals("Ad (native-1)", ((TextView) setting.fl_adplaceholder.getChildAt(0)).getText());
    }

    @Test
    public void failedLoadIsRetriedOnceOnly() {
        AdConfig.googleNative = "";
        Setting_Act setting = open();
        // The first unit is empty, so that load fails and the retry with googleNativeExtra shows
        // native-2.
        assertEquals("Ad (native-2)", ((TextView) setting.fl_adplaceholder.getChildAt(0)).getText());

        // A second failure is not retried (no endless loop).
        ShadowLog.clear();
        AdConfig.googleNativeExtra = "";
        setting.loadNativeAd("");
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The log was cleared just before this load, so its own request is the single entry; a
        // retry would add a second, and the five tasks leave room for one to run.
        assertEquals(1, ShadowLog.getLogsForTag("AdRequest").size());
    }

    @Test
    public void offlineShowsNoContainerAndRequestsNoAd() {
        // With no active network canShowAds is false, so the container must be hidden and no ad
        // requested.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Setting_Act setting = open();
        assertEquals(View.GONE, setting.lytTempBig.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("AdRequest").isEmpty());
    }
}
