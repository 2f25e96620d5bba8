package com.google.android.gms.ads;

/** Stand-in (stubs/). */
public class LoadAdError extends AdError {
    /**
     * Unlike the SDK's LoadAdError, this one carries no response info.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
