/*
 * Callback contract for full-screen ad events, one abstract method per event, all required of
 * subclasses.
 */
package app.ads;

public abstract class FullScreenCallbackStub {
    public abstract void onFailedToShow(AdErrorWrapper adError);

    public abstract void onShown();

    public abstract void onDismissed();

    public abstract void onImpression();

    public abstract void onClicked();
}
