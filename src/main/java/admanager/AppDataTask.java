package admanager;

import android.os.SystemClock;

import com.lorrovia.vpnmasterapp.ads.Splash_OpenAds;

/** Waits for the ad settings; past WAIT_MS (under the splash's 10 s) the splash skips to main. */
public class AppDataTask implements Runnable {
    static final long WAIT_MS = 8000;
    private final long startedAt = SystemClock.uptimeMillis();

    @Override
    public void run() {
        if (ApiHolder.dataLoaded || ApiHolder.dataTask != this) {
            return;
        }
        if (SystemClock.uptimeMillis() - startedAt >= WAIT_MS) {
            Splash_OpenAds.skipToMain = true;
        } else {
            ApiHolder.handler.postDelayed(this, 500);
        }
    }
}
