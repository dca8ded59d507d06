/*
 * Checks the IronSource adapter under Robolectric. It preloads, waits for queued work, shows, and
 * compares the recorded callbacks and the IronSource log lines. It also calls the adapter's
 * interstitial and rewarded listeners directly to check how each failure is reported.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.AWARD;
import static com.ixderia.sgsdk.adsdk.RecordingListener.lastLog;
import static com.ixderia.sgsdk.adsdk.RecordingListener.settings;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADIronsourceTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();
    /**
     * Three IronSource activity names are declared along with the app key.
     */
    private final TGSDKADIronsource ironsource = (TGSDKADIronsource) host.attach(activity, "ironsource",
            settings("IronSourceAppKey", "key"), "com.ironsource.sdk.controller.ControllerActivity",
            "com.ironsource.sdk.controller.InterstitialActivity", "com.ironsource.sdk.controller.OpenUrlActivity");

    @Test
    public void rewardedShowFansTheRewardOutInOrder() {
        assertTrue(ironsource.checkParams(host.sdkad));
        ironsource.preload(activity, host.sdkad, AWARD, host);
        // Idle runs before take, so work queued by preload has finished when the callbacks are
        // read.
        RecordingListener.idle();
        assertEquals(asList("onVideoADLoaded"), host.take());
        assertEquals("user id: userId", lastLog("IronSource"));
        assertTrue(ironsource.couldShow(AWARD));

        ironsource.show(activity, host.sdkad, AWARD);
        // Unlike the Facebook adapter, onADAwardSuccess comes before onADAward, and no reload
        // follows the close.
        assertEquals(asList("onShowSuccess", "onADComplete", "onADAwardSuccess", "onADAward true", "onADClose"),
                host.take());
        // With no IronSourceVideoPlacementName set, the show uses the placement
        // "DefaultRewardedVideo".
        assertEquals("rewarded video at placement: DefaultRewardedVideo", lastLog("IronSource"));
    }

    @Test
    public void namedPlacementIsShown() {
        // Re-attaching with a placement name changes what the already built adapter shows, here
        // "Home".
        host.attach(activity, "ironsource", settings("IronSourceVideoPlacementName", "Home"));
        ironsource.preload(activity, host.sdkad, AWARD, host);
        RecordingListener.idle();
        ironsource.show(activity, host.sdkad, AWARD);
        assertEquals("rewarded video at placement: Home", lastLog("IronSource"));
    }

    @Test
    public void loadAndShowFailuresAreReported() {
        // A load failure maps to onADFetchFailed and both kinds of show failure map to
        // onShowFailed. lastError keeps only the latest message, "capped".
        ironsource.interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("no fill"));
        ironsource.interstitialListener.onInterstitialAdShowFailed(new IronSourceError("expired"));
        ironsource.rewardedListener.onRewardedVideoAdShowFailed(new IronSourceError("capped"));
        assertEquals(asList("onADFetchFailed", "onShowFailed", "onShowFailed"), host.take());
        assertEquals("capped", host.lastError);
    }
}
