package com.google.android.gms.ads;

/** Stand-in (stubs/) for the ad service's error. */
public class AdError {
    private final String text;

    public AdError(int code, String message, String domain) {
        text = domain + " " + code + ": " + message;
    }

    @Override
    public String toString() {
        return text;
    }
}
