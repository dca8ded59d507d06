package mobi.oneway.sdk.advertising;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The caller's side of AdShowGate for the tests and the example: the blocking show runs on a worker
 * thread, and Robolectric's clock, which stands still, is moved on while the gate waits.
 */
class GateCaller {
    static boolean showAd(final String placementId) throws Exception {
        FutureTask<Boolean> show = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AdShowGate.showAd(placementId, new JSONObject());
            }
        });
        new Thread(show).start();
        while (!show.isDone()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return show.get();
    }
}
