/*
 * Adapts internal full-screen ad events to a Google Mobile Ads FullScreenContentCallback,
 * forwarding each event to the wrapped callback. When the callback is null, every event is
 * silently dropped.
 */
package app.ads;

public final class FullScreenCallbackAdapter extends FullScreenCallbackStub {
    public final com.google.android.gms.ads.FullScreenContentCallback callback;
    
    public FullScreenCallbackAdapter(com.google.android.gms.ads.FullScreenContentCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onFailedToShow(AdErrorWrapper adError) {
        // When the callback is null, the error is dropped without being converted.
        if (this.callback != null) {
            // adError must be non-null here, since toAdError() is called on it directly.
            this.callback.onAdFailedToShowFullScreenContent(adError.toAdError());
        }
    }
    
    @Override
    public final void onShown() {
        if (this.callback != null) {
            this.callback.onAdShowedFullScreenContent();
        }
    }
    
    @Override
    public final void onDismissed() {
        if (this.callback != null) {
            this.callback.onAdDismissedFullScreenContent();
        }
    }
    
    @Override
    public final void onImpression() {
        if (this.callback != null) {
            this.callback.onAdImpression();
        }
    }
    
    @Override
    public final void onClicked() {
        if (this.callback != null) {
            this.callback.onAdClicked();
        }
    }
}
