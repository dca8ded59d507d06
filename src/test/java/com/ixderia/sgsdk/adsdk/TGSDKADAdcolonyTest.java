/*
 * Tests the Adcolony adapter through preload and show, and also by calling its SDK callbacks
 * directly with hand-built result objects. Each test gets a fresh activity, host and adapter. The
 * settings give an app id, an interstitial zone and a rewarded zone, but no video zone.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.AWARD;
import static com.ixderia.sgsdk.adsdk.RecordingListener.CP;
import static com.ixderia.sgsdk.adsdk.RecordingListener.VIDEO;
import static com.ixderia.sgsdk.adsdk.RecordingListener.settings;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jirbo.adcolony.ak;
import com.jirbo.adcolony.u;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADAdcolonyTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();
    private final TGSDKADAdcolony adcolony = (TGSDKADAdcolony) host.attach(activity, "adcolony",
            settings("AdcolonyAppId", "app", "AdcolonyInterstitialZoneId", "zone-cp",
                    "AdcolonyIncentivizedZoneId", "zone-award"), "com.jirbo.adcolony.AdColonyFullscreen");

    @Test
    public void rewardedShowAwardsAndCompletes() {
        // checkParams passes with these settings and the declared fullscreen activity.
        assertTrue(adcolony.checkParams(host.sdkad));
        adcolony.preload(activity, host.sdkad, AWARD, host);
        // The preload reports asynchronously, so idle has to run before the events can be read.
        RecordingListener.idle();
        // The video zone falls back to the interstitial zone, which is reported once for each and
        // makes both kinds ready.
        assertEquals(asList("onCPADLoaded", "onVideoADLoaded", "onVideoADLoaded", "onCPADLoaded", "onVideoADLoaded"),
                host.take());
        assertTrue(adcolony.couldShow(AWARD));
        assertTrue(adcolony.couldShow(VIDEO));

        adcolony.show(activity, host.sdkad, AWARD);
        assertEquals(asList("onShowSuccess", "onADAwardSuccess", "onADAward true", "onADComplete", "onADClose"),
                host.take());
    }

    @Test
    public void availabilityIsRoutedByZone() {
        adcolony.preload(activity, host.sdkad, CP, host);
        // The test expects zones to match regardless of case; an unknown zone and a null zone both
        // report nothing.
        adcolony.onAdColonyAdAvailabilityChange(true, "ZONE-AWARD");
        adcolony.onAdColonyAdAvailabilityChange(true, "zone-other");
        adcolony.onAdColonyAdAvailabilityChange(true, null);
        assertEquals(asList("onVideoADLoaded"), host.take());
        assertTrue(adcolony.couldShow(AWARD));

        // Losing availability sends the host no event, yet the show that follows fails, so
        // readiness is expected to follow these callbacks.
        adcolony.onAdColonyAdAvailabilityChange(false, "zone-award");
        assertEquals(asList(), host.take());
        adcolony.show(activity, host.sdkad, AWARD);
        assertEquals(asList("onShowFailed"), host.take());
    }

    @Test
    public void skippedOrCanceledAttemptsSkipWithoutCompletion() {
        // Each of the two finished attempts, built with the two flags swapped, is expected to give
        // onADSkip and onADClose with no onADComplete.
        adcolony.onAdColonyAdAttemptFinished(new u("zone-cp", true, false));
        adcolony.onAdColonyAdAttemptFinished(new u("zone-cp", false, true));
        assertEquals(asList("onADSkip", "onADClose", "onADSkip", "onADClose"), host.take());
    }

    @Test
    public void failedRewardFailsTheAward() {
        // The host's failure callback comes first, then the monitor's onADAward false.
        adcolony.onAdColonyV4VCReward(new ak(false, "coins"));
        assertEquals(asList("onADAwardFailed", "onADAward false"), host.take());
    }
}
