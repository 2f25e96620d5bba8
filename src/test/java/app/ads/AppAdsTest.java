/*
 * Robolectric tests of two helpers. FullScreenCallbackAdapter must pass each event on to a
 * FullScreenContentCallback in order and must ignore a null callback. MessageHandler must route
 * both sent messages and posted Runnables through processMessage.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppAdsTest {
    @Test
    public void adapterForwardsEachEventAndNullCallbackDoesNothing() {
        List<String> events = new ArrayList<>();
        FullScreenCallbackAdapter adapter = new FullScreenCallbackAdapter(new FullScreenContentCallback() {
            @Override public void onAdShowedFullScreenContent() { events.add("shown"); }
            @Override public void onAdImpression() { events.add("impression"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdDismissedFullScreenContent() { events.add("dismissed"); }
            @Override public void onAdFailedToShowFullScreenContent(AdError error) { events.add("failed " + error); }
        });
        adapter.onShown();
        adapter.onImpression();
        adapter.onClicked();
        adapter.onDismissed();
        adapter.onFailedToShow(new AdErrorWrapper(1, "busy", "ads"));
        // AdError's text is "domain code: message", so code 1, message busy and domain ads give
        // "ads 1: busy".
        assertEquals(List.of("shown", "impression", "clicked", "dismissed", "failed ads 1: busy"), events);

        // This half passes as long as no call throws, including a null error; there is nothing to
        // record.
        adapter = new FullScreenCallbackAdapter(null);
        adapter.onShown();
        adapter.onImpression();
        adapter.onClicked();
        adapter.onDismissed();
        adapter.onFailedToShow(null);
    }

    @Test
    public void everyDispatchGoesThroughProcessMessage() {
        List<Integer> seen = new ArrayList<>();
        MessageHandler handler = new MessageHandler(Looper.getMainLooper()) {
            @Override
            public void processMessage(Message message) {
                seen.add(message.what);
                super.processMessage(message);
            }
        };
        handler.sendEmptyMessage(7);
        handler.post(() -> seen.add(-1));
        // idle() runs every task queued on the main looper before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // The 7 is the empty message. The 0 is the message carrying the posted Runnable, which
        // passes through processMessage with what 0 before the Runnable itself adds -1.
        assertEquals(List.of(7, 0, -1), seen);
    }
}
