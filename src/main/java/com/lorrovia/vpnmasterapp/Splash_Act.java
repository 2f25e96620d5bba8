/*
 * Runs the splash screen: it animates the logo and text, copies cached ad settings from
 * preferences, and checks connectivity. Online, it starts the ad and data flow at once; offline, a
 * dialog lets the user continue or exit. startAdFlow creates the open-ad loader once, posts the
 * data task, sends the package name to the app-list endpoint, and schedules a delayed decision
 * between the update dialog, the splash ad and the main screen. Static flags shared with
 * Splash_OpenAds, App_Openads and ApiHolder ensure MainActivity is started only once. onPause
 * cancels the pending decision and onResume reschedules it.
 */
package com.lorrovia.vpnmasterapp;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrovia.vpnmasterapp.GetData.APIClient;
import com.lorrovia.vpnmasterapp.GetData.APIInterface;
import com.lorrovia.vpnmasterapp.ads.App_Openads;
import com.lorrovia.vpnmasterapp.ads.Splash_OpenAds;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import admanager.ApiHolder;
import admanager.AdConfig;
import admanager.AppDataTask;
import admanager.AppListCallback;
import admanager.InterstitialConfig;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class Splash_Act extends Activity {
    public FirebaseAnalytics mFirebaseAnalytics;


    public ImageView logo;
    public ImageView text;
    public AlertDialog alertDialog;
    public Handler handler;
    public Runnable runnable;
    public boolean dialogDismissed = false;
    /**
     * Static, and set true only inside launchMain.
     */
    public static boolean mainStarted = false;
    public Dialog dialogupdate;
    /**
     * Records that the user chose to go on without a connection, so a later onResume while still
     * offline starts the flow instead of showing the dialog again.
     */
    public static boolean continuedOffline = false;
    /**
     * Set in onPause and read by the dialog's dismiss listener to ignore closes caused by pausing;
     * cleared in onResume and at the start of onCreate.
     */
    public static boolean wasPaused = false;

    @Override
    public void onBackPressed() {
        // super is not called, so back presses do not finish the activity by default; the static
        // open-ad instance is cleared as well.
        BackPressHelper.handleBack();
        Splash_OpenAds.instance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        logo = findViewById(R.id.logo);
        text = findViewById(R.id.text);
        // Cleared at each launch so launchMain can navigate once for this splash.
        Splash_OpenAds.navigationHandled = false;
        Animation blinking = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_blink);
        text.startAnimation(blinking);

        ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.flipping);
        animator.setTarget(logo);
        // Each flip takes 3000 ms, and the repeat count makes it loop indefinitely.
        animator.setDuration(3000);
        animator.start();
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // These static flags outlive activity instances within the process, so they are reset on
        // every launch.
        App_Openads.isSplashScreen = true;
        wasPaused = false;
        continuedOffline = false;
        ApiHolder.dataLoaded = false;
        // When the stored flag is set, ad unit ids and interstitial limits are copied into the
        // static config before any ad is requested; otherwise the config keeps its current values.
        if (AdConfig.prefs.getBoolean(this, "firsttime_load")) {
            AdConfig.googleAppOpen = AdConfig.prefs.getString(this, "google_appopen");
            AdConfig.googleAppOpenSplash = AdConfig.prefs.getString(this, "google_appopensplash");
            AdConfig.googleInterstitial = AdConfig.prefs.getString(this, "google_interstitial");
            AdConfig.googleInterstitialExtra = AdConfig.prefs.getString(this, "google_interstitial_extra");
            AdConfig.googleBanner = AdConfig.prefs.getString(this, "google_banner");
            AdConfig.googleBannerExtra = AdConfig.prefs.getString(this, "google_banner_extra");
            AdConfig.googleNative = AdConfig.prefs.getString(this, "google_native");
            AdConfig.googleNativeExtra = AdConfig.prefs.getString(this, "google_native_extra");
            AdConfig.googleNativeBanner = AdConfig.prefs.getString(this, "google_native_banner");
            AdConfig.googleNativeBannerExtra = AdConfig.prefs.getString(this, "google_native_banner_extra");
            InterstitialConfig.maxInterAdsShow = AdConfig.prefs.getInt(this, "ginter_max_inter_ads_show");
            InterstitialConfig.gapBetweenTwoInter = AdConfig.prefs.getInt(this, "ginter_gapbetweentwointer");
            InterstitialConfig.countDownTimer = AdConfig.prefs.getInt(this, "ginter_CountDownTimer");
            InterstitialConfig.firstTime = AdConfig.prefs.getBoolean(this, "firsttime");

        }

        isNetworkAvailable();
        // Only Wi-Fi and mobile connections count as online here
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Unlike isNetworkAvailable, this check accepts only Wi-Fi or mobile networks and does not
        // look at the connection state, so an active Ethernet network takes the offline path.
        final boolean isInternetConnected = activeNetworkInfo != null
                && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
        if (isInternetConnected) {
            isNetworkAvailable();
            startAdFlow();
        } else {
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.my_dialog, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            alertDialog = builder.create();
            Button okButton = dialogView.findViewById(R.id.buttonOk);
            // The dismiss listener then starts the flow.
            okButton.setOnClickListener(v -> {
                dialogDismissed = true;
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            });
            Button exitButton = dialogView.findViewById(R.id.skip);
            // dialogDismissed stays false here, so the dismiss listener also calls finish.
            exitButton.setOnClickListener(v -> {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                finish();
            });
            // If dialogDismissed is false when the dialog closes, the activity finishes. If it is
            // true, the flow continues and continuedOffline is recorded. A close by onPause does
            // neither: onResume shows the dialog again or starts the flow.
            alertDialog.setOnDismissListener(dialog -> {
                if (wasPaused) {
                    return;
                }
                if (dialogDismissed) {
                    continuedOffline = true;
                    startAdFlow();
                } else {
                    finish();
                }
            });
            // Safe to call here because alertDialog was assigned just above; showNetworkDialog
            // does nothing while it is null.
            showNetworkDialog();
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Splash_Act", bundle);
    }

    /**
     * The openAdStarted guard keeps the open-ad loader to a single instance across calls, but the
     * data task, the app-list request and the delayed decision run again on every call.
     */
    public final void startAdFlow() {
        if (!AdConfig.openAdStarted) {
            AdConfig.openAdStarted = true;
            if (Splash_OpenAds.instance == null) {
                new Splash_OpenAds(MyApp.instance);
            }
        }
        ApiHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        ApiHolder.firebaseAnalytics.logEvent("GetadsKey_Data", bundle);
        AppDataTask dataTask = new AppDataTask();
        ApiHolder.dataTask = dataTask;
        // The task is kept in ApiHolder and posted to its shared handler rather than run inline.
        ApiHolder.handler.post(dataTask);
        ApiHolder.apiInterface = APIClient.getReportAdsid().create(APIInterface.class);
        ApiHolder.context = this;
        JSONObject object = new JSONObject();
        try {
            object.put("package_name", "com.lorrovia.vpnmasterapp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Encode the JSON body, defaulting to UTF-8 when the media type has no charset
        MediaType mediaType = MediaType.parse("application/json");
        String json = object.toString();
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            // charset(null) returns null when the type has no charset parameter;
            // "application/json" has none, so the body is encoded as UTF-8 and the type becomes
            // "application/json; charset=utf-8".
            charset = mediaType.charset(null);
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            }
        }
        RequestBody requestBody = RequestBody.create(mediaType, json.getBytes(charset));
        // The call runs asynchronously, and AppListCallback receives this activity to act on the
        // response.
        ApiHolder.apiInterface.doGetAppList(requestBody).enqueue(new AppListCallback(this));

        handler = new Handler();
        // Order of checks: the update flag comes first, then skipToMain, then an available ad that
        // is enabled and not yet shown; every other branch opens the main screen. Setting
        // navigationHandled before the update dialog stops launchMain from navigating until that
        // dialog's close view resets it.
        runnable = () -> {
            if (AdConfig.updateApp.equals("yes")) {
                Splash_OpenAds.navigationHandled = true;
                openUpdateDialog();
            } else if (Splash_OpenAds.skipToMain) {
                launchMain(Splash_Act.this);
            } else if (Splash_OpenAds.isAdAvailable()) {
                if (AdConfig.splashAdEnabled.matches("yes")) {
                    if (!AdConfig.splashAdShown) {
                        Splash_OpenAds.showAd(Splash_Act.this);
                    } else {
                        launchMain(Splash_Act.this);
                    }
                } else {
                    launchMain(Splash_Act.this);
                }
            } else {
                launchMain(Splash_Act.this);
            }
        };
        // The decision waits 10000 ms after the flow starts; onPause removes it, and onResume may
        // re-post it with a shorter delay.
        handler.postDelayed(runnable, 10000);
    }

    /**
     * It first tries a plain view intent for the update URL; if starting that throws, it retries
     * with a browser selector intent, and a second failure is only printed.
     */
    public void openWebLink() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(AdConfig.updateUrl));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String url = AdConfig.updateUrl;
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the two views below or through
     * onPause. The close view repeats the runnable's decision without the update check. The update
     * button opens the link and leaves navigationHandled true.
     */
    private void openUpdateDialog() {
        dialogupdate = new Dialog(this);
        dialogupdate.setContentView(R.layout.dialog_common);
        dialogupdate.getWindow().setGravity(Gravity.CENTER);
        dialogupdate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogupdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogupdate.setCancelable(false);
        dialogupdate.show();
        View close = dialogupdate.findViewById(R.id.lytDialog);
        close.setOnClickListener(v -> {
            if (dialogupdate.isShowing()) {
                dialogupdate.dismiss();
            }
            Splash_OpenAds.navigationHandled = false;
            if (Splash_OpenAds.skipToMain) {
                launchMain(Splash_Act.this);
            } else if (Splash_OpenAds.isAdAvailable()) {
                if (AdConfig.splashAdEnabled.matches("yes")) {
                    if (!AdConfig.splashAdShown) {
                        Splash_OpenAds.showAd(Splash_Act.this);
                    } else {
                        launchMain(Splash_Act.this);
                    }
                } else {
                    launchMain(Splash_Act.this);
                }
            } else {
                launchMain(Splash_Act.this);
            }
        });
        View button = dialogupdate.findViewById(R.id.btnUpdateApp);
        button.setOnClickListener(v -> {
            dialogupdate.dismiss();
            openWebLink();
        });

    }

    /**
     * Counts a connecting network as available, and accepts any network type.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * The navigationHandled guard makes repeated calls do nothing, so the runnable, the update
     * dialog and the ad code cannot start MainActivity twice.
     */
    public static void launchMain(Splash_Act splash) {
        if (!Splash_OpenAds.navigationHandled) {
            Splash_OpenAds.navigationHandled = true;
            mainStarted = true;
            splash.startActivity(new Intent(splash, MainActivity.class));
            splash.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dialogupdate != null && dialogupdate.isShowing()) {
            dialogupdate.dismiss();
        }
        // Must be set before dismissNetworkDialog, so the dismiss listener returns early instead
        // of finishing the activity or starting the flow.
        wasPaused = true; // Set the flag to true when the activity is paused
        dismissNetworkDialog();

        // Remove the runnable from the handler
        if (handler != null && runnable != null) {
            // Cancels the pending splash decision so it cannot navigate while the activity is
            // paused.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPaused) {
            wasPaused = false;
            if (ApiHolder.dataLoaded) {
                // If data was loaded while paused, post the runnable again
                if (handler != null && runnable != null) {
                    // Data has already arrived, so the decision is re-posted after 3000 ms instead
                    // of the full 10000.
                    handler.postDelayed(runnable, 3000);
                } else {
                    // Handler or runnable is null only if startAdFlow never ran, so the flow
                    // starts now.
                    startAdFlow();
                }
            } else if (isNetworkAvailable()) {
                dismissNetworkDialog();
                startAdFlow();
            } else {
                if (!continuedOffline) {
                    // Reset because dismissNetworkDialog in onPause set it to true; without this,
                    // closing the re-shown dialog by any path other than OK would continue offline
                    // instead of finishing.
                    dialogDismissed = false;
                    showNetworkDialog();
                } else {
                    dismissNetworkDialog();
                    startAdFlow();
                }
            }
        }
    }

    public void dismissNetworkDialog() {
        // dialogDismissed is set only when a showing dialog was actually closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            dialogDismissed = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static ad instance so it does not hold on past this activity.
        Splash_OpenAds.instance = null;
    }

    public void showNetworkDialog() {
        // Does nothing on the online path, where no dialog was built, or when the dialog is
        // already on screen.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }
}
