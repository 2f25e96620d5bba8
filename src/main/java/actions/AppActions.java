/*
 * Starts outside screens from the caller's activity: a share chooser whose text is the store link,
 * the store's rating page, and the privacy-policy page named by a string resource. Every method is
 * static, keeps no state and only fires intents.
 */
package actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lorrovia.vpnmasterapp.R;

public class AppActions {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE_PAGE + activity.getPackageName());
        // The shared text is STORE_PAGE plus the running app's package name, so the link always
        // points to this app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /** The store app's page, or the web page where no app handles market: links. */
    public static void rateApp(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + id)));
        }
    }

    public static void openPrivacyPolicy(Activity activity) {
        // There is no catch here, unlike rateApp, so if no app handles the URL the
        // ActivityNotFoundException reaches the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
