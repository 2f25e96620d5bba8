/*
 * Interstitial limits from the server; zero or false until AppListCallback sets them.
 */
package admanager;

public class InterstitialConfig {
    public static int maxInterAdsShow;
    public static int gapBetweenTwoInter;
    public static int countDownTimer;
    public static boolean firstTime;
}
