/*
 * Puts a loaded native ad into Setting_Act. It destroys any ad the screen held before, keeps the
 * new one in activity.nativeAd, and replaces the placeholder's views with a single TextView
 * showing the headline.
 */
package listeners;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lorrovia.vpnmasterapp.Setting_Act;

public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    private final Setting_Act activity;

    public NativeAdListener(Setting_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        activity.fl_adplaceholder.removeAllViews();
        activity.fl_adplaceholder.addView(headline);
    }
}
