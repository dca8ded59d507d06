/*
 * Checks the Facebook adapter under Robolectric against a recording host. Each test builds a fresh
 * activity and host, and attach builds the adapter from placement settings and a declared activity
 * name. The tests then drive preload, show and the error callback directly. They compare the
 * callbacks the host recorded, in order, so any change in the order or the number of events breaks
 * them.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.AWARD;
import static com.ixderia.sgsdk.adsdk.RecordingListener.CP;
import static com.ixderia.sgsdk.adsdk.RecordingListener.lastLog;
import static com.ixderia.sgsdk.adsdk.RecordingListener.settings;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.ads.AdError;
import com.ixderia.sgsdk.tgsdklib.TGSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADFacebookTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();
    /**
     * The settings pair keys with values: "main" is the rewarded placement and "cp" the
     * interstitial one. The trailing activity name is handed to attach as well.
     */
    private final TGSDKADFacebook facebook = (TGSDKADFacebook) host.attach(activity, "facebook",
            settings("FacebookPlacementId", "main", "FacebookInterstitialPlacementId", "cp"),
            "com.facebook.ads.AudienceNetworkActivity");

    @Test
    public void rewardedShowAwardsThenRefetches() {
        assertTrue(facebook.checkParams(host.sdkad));
        facebook.preload(activity, host.sdkad, AWARD, host);
        // Each assertion sees only the callbacks recorded since the previous take, so the show
        // below is checked apart from this load.
        assertEquals(asList("onVideoADLoaded"), host.take());
        assertTrue(facebook.couldShow(AWARD));

        facebook.show(activity, host.sdkad, AWARD);
        // The list ends with onVideoADLoaded, so a completed rewarded show fetches the next ad
        // without another preload call.
        assertEquals(asList("onShowSuccess", "onADComplete", "onADAward true", "onADAwardSuccess", "onADClose",
                "onVideoADLoaded"), host.take());
    }

    @Test
    public void kindsNeverPreloadedAreNotReadyAndLoadsAreMatchedByAd() {
        // Showing a kind that was never preloaded yields a single onShowFailed and nothing more.
        assertFalse(facebook.couldShow(CP));
        facebook.show(activity, host.sdkad, AWARD);
        assertEquals(asList("onShowFailed"), host.take());

        facebook.preload(activity, host.sdkad, AWARD, host);
        facebook.preload(activity, host.sdkad, CP, host);
        // Each load is reported under its own kind: onVideoADLoaded for AWARD, onCPADLoaded for
        // CP.
        assertEquals(asList("onVideoADLoaded", "onCPADLoaded"), host.take());

        facebook.show(activity, host.sdkad, CP);
        // The interstitial show reports no complete or award events, only close and then its own
        // reload.
        assertEquals(asList("onShowSuccess", "onADClose", "onCPADLoaded"), host.take());
    }

    @Test
    public void debugEnvironmentRegistersTheHashedId() {
        // debugEnv lives on the TGSDK singleton, so the finally block turns it off again and later
        // tests do not inherit it.
        TGSDK.getInstance().debugEnv = true;
        try {
            facebook.preload(activity, host.sdkad, AWARD, host);
            // Without FacebookHashedId the registered id is "HASHED_ID". Attaching again with that
            // key changes what the next preload registers to "hash".
            assertEquals("test device: HASHED_ID", lastLog("FacebookAds"));
            host.attach(activity, "facebook", settings("FacebookHashedId", "hash"));
            facebook.preload(activity, host.sdkad, AWARD, host);
            assertEquals("test device: hash", lastLog("FacebookAds"));
        } finally {
            TGSDK.getInstance().debugEnv = false;
        }
        facebook.preload(activity, host.sdkad, AWARD, host);
        // With debugEnv off, preload clears the test devices instead of registering one.
        assertEquals("test devices cleared", lastLog("FacebookAds"));
    }

    @Test
    public void errorsReachTheMonitor() {
        // The lambda supplies the ad's id "main". The error text joins that id, the code and the
        // message as "<id>, <code> - <message>".
        facebook.onError(() -> "main", new AdError(1001, "No fill"));
        assertEquals(asList("onADFetchFailed"), host.take());
        assertEquals("Facebook onError: main, 1001 - No fill", host.lastError);
    }
}
