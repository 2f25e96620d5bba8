/*
 * Robolectric tests of the splash flow against a local Python server that answers the settings
 * request. They cover a first start that fetches and stores settings, a start from cached prefs
 * with the splash ad, the update dialog, the offline dialog with cached settings, back presses,
 * AppDataTask's timeout and an error answer. AdConfig, ApiHolder and Splash_OpenAds keep static
 * state across tests, so each test first resets the flags it relies on. Tests that launch the
 * splash wait for dataLoaded before ending, so no answer is still pending when the next test
 * starts.
 */
package com.lorrovia.vpnmasterapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lorrovia.vpnmasterapp.ads.Splash_OpenAds;

import java.time.Duration;

import admanager.*;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
    private static Process server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs the script with python3 relative to the working directory and discards its error
        // output; the read below blocks until the script writes to stdout.
        server = new ProcessBuilder("python3", "stubs/server/app_server.py").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        server.getInputStream().read(); // waits until it listens
    }

    @AfterClass
    public static void stopServer() {
        // @AfterClass runs even after failed tests, so the server process is always ended.
        server.destroy();
    }

    @Before
    public void resetProcessState() {
        app = RuntimeEnvironment.getApplication();
        // Static fields survive from one test to the next, so they are cleared here; dataLoaded is
        // left alone, and tests that need it false set it themselves.
        AdConfig.openAdStarted = AdConfig.splashAdShown = Splash_OpenAds.skipToMain = false;
        AdConfig.updateApp = "no";
        AdConfig.googleAppOpenSplash = "";
        Splash_OpenAds.instance = null;
    }

    private Splash_Act launch() {
        // Starts the splash with the package's launcher intent, as the home screen would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splash_Act.class, launcher).setup().get();
    }

    private static void awaitSettings() throws InterruptedException {
        // Polls up to 250 times, 20 ms apart (about 5 s of real time), and runs due main-looper
        // tasks each round so the Retrofit answer posted through ApiHolder.handler gets delivered.
        for (int i = 0; i < 250 && !ApiHolder.dataLoaded; i++) {
            Thread.sleep(20);
            idleFor(0);
        }
        assertTrue(ApiHolder.dataLoaded);
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent next(Splash_Act splash) {
        return shadowOf(splash).getNextStartedActivity();
    }

    private static long logged(String event) {
        // Counts the log lines written by FirebaseAnalytics for one event name.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.equals("logEvent " + event)).count();
    }

    private void seedPrefs() {
        // Acts as settings cached by an earlier start: firsttime_load, a splash unit, a native
        // unit and an interstitial cap of 7. commit() writes them before the splash reads them.
        AdConfig.prefs.edit(app).putBoolean("firsttime_load", true).putString("google_appopensplash", "cached-splash")
                .putString("google_native", "cached-native").putInt("ginter_max_inter_ads_show", 7).commit();
    }

    @Test
    public void launcherStartsSplashWithBlinkingTextAndFlippingLogo() throws Exception {
        Splash_Act splash = launch();
        assertSame(app, MyApp.instance);
        assertNotNull(splash.text.getAnimation());
        idleFor(700);
        // 700 ms of looper time lets the logo's flip animation move away from 0 degrees.
        assertNotEquals(0f, splash.logo.getRotationY(), 0f);
        assertEquals(1, logged("Splash_Act"));
        awaitSettings();
    }

    @Test
    public void firstStartStoresSettingsThenMainOnceThenSettings() throws Exception {
        Splash_Act splash = launch();
        awaitSettings();
        assertTrue(AdConfig.prefs.getBoolean(app, "firsttime_load"));
        assertEquals("native-1", AdConfig.prefs.getString(app, "google_native"));
        assertEquals("native-1", AdConfig.googleNative);
        // 30 is the gap the server sends; it must reach both the prefs and InterstitialConfig.
        assertEquals(30, AdConfig.prefs.getInt(app, "ginter_gapbetweentwointer"));
        assertEquals(30, InterstitialConfig.gapBetweenTwoInter);
        assertEquals("yes", AdConfig.splashAdEnabled);
        // Ten seconds of looper time passes the splash's deadline, and AppDataTask's 8 s is under
        // it, so by now the splash has moved on to MainActivity.
        idleFor(10000);
        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Splash_Act.launchMain(splash);
        // A second launchMain starts nothing, so MainActivity is opened at most once.
        assertNull(next(splash));

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainActivity.findViewById(R.id.btnSettings).performClick();
        assertEquals(Setting_Act.class.getName(), shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cachedSettingsShowSplashAdThenMain() throws Exception {
        seedPrefs();
        Splash_Act splash = launch();
        awaitSettings();
        idleFor(10000);
        // AppOpenAd here reports shown and then posts its dismissal, so the same ten seconds cover
        // both the ad and the move to MainActivity.
        assertTrue(AdConfig.splashAdShown);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void updateDialogOpensUrlAndCloseGoesOn() throws Exception {
        Splash_Act splash = launch();
        awaitSettings();
        // Set after the answer has arrived, so it overrides the server's value before the splash
        // decides.
        AdConfig.updateApp = "yes";
        idleFor(10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdateApp).performClick();
        Intent view = next(splash);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link opened must be the update_url that the server's answer put into AdConfig.
        assertEquals(AdConfig.updateUrl, view.getDataString());

        splash.runnable.run();
        // From here, starting an activity that nothing resolves throws ActivityNotFoundException,
        // and the update button must not crash on it.
        shadowOf(app).checkActivities(true); // no app opens the link
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdateApp).performClick();
        splash.runnable.run();
        // Tapping the dialog's lytDialog area dismisses it, and the splash goes on to
        // MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.lytDialog).performClick();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void offlineRestoresCachedSettingsPauseWaitsOkGoesOnExitFinishes() throws Exception {
        seedPrefs();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Paused before the ten seconds pass, so the splash must start nothing until it is
        // resumed.
        var controller = Robolectric.buildActivity(Splash_Act.class).setup().pause();
        idleFor(10000);
        assertNull(shadowOf(app).getNextStartedActivity());
        Splash_Act splash = controller.resume().get();
        // On resume with no network the offline dialog shows, and the cached prefs have been
        // copied into the static fields.
        assertTrue(splash.alertDialog.isShowing());
        assertEquals("cached-native", AdConfig.googleNative);
        assertEquals(7, InterstitialConfig.maxInterAdsShow);

        // OK keeps the splash open, logs GetadsKey_Data once and sends the settings request. The
        // answer still comes, because only the reported network state is faked.
        splash.alertDialog.findViewById(R.id.buttonOk).performClick();
        idleFor(0);
        assertFalse(splash.isFinishing());
        assertEquals(1, logged("GetadsKey_Data"));
        awaitSettings();

        Splash_Act other = launch();
        // The second splash also sees no network, so its dialog exists right after launch, and
        // skip finishes the screen.
        other.alertDialog.findViewById(R.id.skip).performClick();
        idleFor(0);
        assertTrue(other.isFinishing());
    }

    @Test
    public void backStaysAndDropsSplashAd() throws Exception {
        Splash_Act splash = launch();
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // Back leaves the splash running but clears Splash_OpenAds.instance, so isAdAvailable is
        // false and no splash ad can show.
        assertNull(Splash_OpenAds.instance);
        awaitSettings();
    }

    @Test
    public void dataTaskGivesUpBeforeTheSplashDecides() {
        ApiHolder.dataLoaded = false;
        // With dataLoaded false and this task current, it re-posts itself every 500 ms. It runs at
        // 0, 500, …, 8000 ms, and the last run sees 8000 ≥ WAIT_MS and raises skipToMain.
        ApiHolder.handler.post(ApiHolder.dataTask = new AppDataTask());
        idleFor(8000);
        assertTrue(Splash_OpenAds.skipToMain);
    }

    @Test
    public void errorAnswerAppliesNothing() {
        ApiHolder.dataLoaded = false;
        AdConfig.googleNative = "before";
        // A 404 takes the failure path, which only logs, so a null call is harmless and nothing is
        // applied.
        new AppListCallback(app).onResponse(null, Response.error(404, ResponseBody.create(null, "{}")));
        assertFalse(ApiHolder.dataLoaded);
        assertEquals("before", AdConfig.googleNative);
        // Robolectric starts each test with empty prefs, so this stays false only if the answer
        // wrote nothing.
        assertFalse(AdConfig.prefs.getBoolean(app, "firsttime_load"));
    }
}
