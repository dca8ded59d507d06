/*
 * Tests the advertising package: the id fetch through a bound service, the binder proxy and stub,
 * the one-time service connection and the show gate. The service is a stub that answers "ad-id"
 * and echoes the limit flag it is asked to set. Shows run through a worker-thread helper because
 * the gate blocks on the clock.
 */
package mobi.oneway.sdk.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import mobi.oneway.sdk.OnewaySdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {
    static final String ACTION = "com.google.android.gms.ads.identifier.service.START";

    private final AdIdServiceStub service = AdvertisingParts.service("ad-id");

    @Test
    public void fetchReadsTheBoundServiceAndKeepsTheValuesWithoutIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), service);
        GoogleAdIdHelper.fetchAdInfo(app);
        assertEquals("ad-id", GoogleAdIdHelper.getAdId());
        // The stub echoes its argument, so true here means the helper asked for a limit of true.
        assertTrue(GoogleAdIdHelper.isLimitAdTracking());
        // Exactly one unbound connection shows that the fetch unbinds after reading.
        assertEquals(1, shadowApp.getUnboundServiceConnections().size());

        // With the service unbindable, the fetch fails and the earlier values are kept rather than
        // cleared.
        shadowApp.declareActionUnbindable(ACTION);
        GoogleAdIdHelper.fetchAdInfo(app);
        assertEquals("ad-id", GoogleAdIdHelper.getAdId());
        assertTrue(GoogleAdIdHelper.isLimitAdTracking());
    }

    @Test
    public void binderProtocolWorksBothWays() throws Exception {
        // asInterface wraps even this local binder in a proxy, so every call below goes through
        // transact.
        AdIdService proxy = AdIdServiceStub.asInterface(service);
        assertTrue(proxy instanceof AdIdServiceProxy);
        assertEquals("ad-id", proxy.getAdvertisingId());
        // Each flag round-trips through the parcel: true answers true and false answers false.
        assertTrue(proxy.setAdTrackingLimited(true));
        assertFalse(proxy.setAdTrackingLimited(false));
        assertNull(AdIdServiceStub.asInterface(null));

        // An unknown transaction code makes transact return false.
        assertFalse(service.transact(99, Parcel.obtain(), Parcel.obtain(), 0));
        Parcel wrongToken = Parcel.obtain();
        wrongToken.writeInterfaceToken("com.example.IOtherService");
        Parcel reply = Parcel.obtain();
        // A wrong interface token writes a SecurityException into the reply, which readException
        // then throws.
        service.transact(1, wrongToken, reply, 0);
        assertThrows(SecurityException.class, reply::readException);
    }

    @Test
    public void connectionHandsOverOneBinderAndRefusesASecondWait() throws Exception {
        AdIdServiceConnection connection = new AdIdServiceConnection();
        connection.onServiceConnected(null, service);
        // The connected binder is handed over once. A second wait throws IllegalStateException
        // instead of blocking.
        assertSame(service, connection.awaitBinder());
        assertThrows(IllegalStateException.class, connection::awaitBinder);
    }

    @Test
    public void showAdIsTrueOnlyForAReadyPlacement() throws Exception {
        OnewaySdk.serve("a");
        OnewaySdk.init(Robolectric.buildActivity(Activity.class).setup().get(), "publish", null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdvertisingParts.showAd("a"));
        // The first show uses the only ready ad for "a", so the second one is false.
        assertFalse(AdvertisingParts.showAd("a"));
    }

    @Test
    public void showAdIsFalseAtOnceWhileTheSdkIsNotInitialized() throws Exception {
        // An empty publish id leaves the SDK uninitialized, so showAd is called on the test
        // thread; it returns false at once without waiting on the clock.
        OnewaySdk.init(Robolectric.buildActivity(Activity.class).setup().get(), "", null, false);
        assertFalse(AdShowGate.showAd("a", new JSONObject()));
    }
}
