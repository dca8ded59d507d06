package mobi.oneway.sdk.advertising;

import android.os.IBinder;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Play services' part and the caller's, for the tests and the example.
 */
class AdvertisingParts {
    /**
     * An advertising-id service answering the given id, and the limit flag as asked.
     */
    static AdIdServiceStub service(final String adId) {
        return new AdIdServiceStub() {
            @Override
            public String getAdvertisingId() {
                return adId;
            }

            @Override
            public boolean setAdTrackingLimited(boolean limit) {
                return limit;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
    }

    /**
     * AdShowGate's blocking show, run on a worker thread while Robolectric's clock, which stands
     * still, is moved on.
     */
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
