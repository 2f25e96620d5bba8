/*
 * Declares only onAdFailedToLoad, unlike the SDK's AdListener, which also has loaded, opened,
 * closed, clicked and impression callbacks.
 */
package com.google.android.gms.ads;

/** Stand-in (stubs/). */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
