package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in (stubs/) for the native ad loader. */
public class AdLoader {
    private String adUnitId;
    private NativeAd.OnNativeAdLoadedListener loaded;
    private AdListener listener;

    public void loadAd(AdRequest request) {
        request.answer(adUnitId, () -> loaded.onNativeAdLoaded(new NativeAd(adUnitId)), listener::onAdFailedToLoad);
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        /**
         * The context is ignored here, while the SDK's builder uses it to make the loader.
         */
        public Builder(Context context, String adUnitId) {
            loader.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.loaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.listener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
