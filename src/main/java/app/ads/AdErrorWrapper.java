/*
 * Immutable holder of an ad error's code, message and domain; toAdError builds a new AdError from
 * them on each call.
 */
package app.ads;

import com.google.android.gms.ads.AdError;

public final class AdErrorWrapper {
    private final int code;
    private final String message;
    private final String domain;

    public AdErrorWrapper(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public AdError toAdError() {
        return new AdError(code, message, domain);
    }
}
