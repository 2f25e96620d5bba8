package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

/** Stand-in (stubs/) for the ad service: a load of an empty unit id fails, any other succeeds. */
public class AdRequest {
    /** Answers a load on the main looper. */
    public void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        Log.d("AdRequest", "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError(3, "No ad unit id", "stand-in"));
            } else {
                loaded.run();
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
