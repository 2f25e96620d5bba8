/*
 * Holds the ad settings for the whole process in static fields, so every screen reads the same
 * values. Unit ids start empty and flags start off until AppListCallback fills them from the
 * server. canShowAds checks only that an active network reports itself connected.
 */
package admanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdConfig {
    public static final AppPrefs prefs = new AppPrefs();

    public static String googleAppOpen = "";
    public static String googleAppOpenSplash = "";
    public static String googleInterstitial = "";
    public static String googleInterstitialExtra = "";
    public static String googleBanner = "";
    public static String googleBannerExtra = "";
    public static String googleNative = "";
    public static String googleNativeExtra = "";
    public static String googleNativeBanner = "";
    public static String googleNativeBannerExtra = "";

    public static boolean openAdStarted = false;
    /**
     * These hold "yes" or "no" as strings; AppListCallback also falls back to "no" when the server
     * omits the key.
     */
    public static String updateApp = "no";
    public static String updateUrl = "";
    public static String splashAdEnabled = "no";
    public static boolean splashAdShown = false;

    public static boolean canShowAds(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
