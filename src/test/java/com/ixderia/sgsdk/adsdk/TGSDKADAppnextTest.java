/*
 * Tests how the Appnext adapter picks a placement for each ad type, how it runs a rewarded show,
 * and how it decides the reward when an ad closes. Events are read with take and log lines with
 * lastLog.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.AWARD;
import static com.ixderia.sgsdk.adsdk.RecordingListener.CP;
import static com.ixderia.sgsdk.adsdk.RecordingListener.VIDEO;
import static com.ixderia.sgsdk.adsdk.RecordingListener.lastLog;
import static com.ixderia.sgsdk.adsdk.RecordingListener.settings;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADAppnextTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();
    /**
     * Only a main placement and a reward placement are given, so the video and interstitial loads
     * below fall back to the main one.
     */
    private final TGSDKADAppnext appnext = (TGSDKADAppnext) host.attach(activity, "appnext",
            settings("AppnextPlacementId", "main", "AppnextRewardPlacementId", "reward"),
            "com.appnext.ads.interstitial.InterstitialActivity");

    @Test
    public void rewardedShowAwardsAndLoadsTheNext() {
        assertTrue(appnext.checkParams(host.sdkad));
        appnext.preload(activity, host.sdkad, AWARD, host);
        assertEquals(asList("onVideoADLoaded"), host.take());
        assertTrue(appnext.couldShow(AWARD));

        appnext.show(activity, host.sdkad, AWARD);
        // In this show completion comes before the award, and the next rewarded ad loads only
        // after onADClose.
        assertEquals(asList("onShowSuccess", "onADComplete", "onADAward true", "onADAwardSuccess", "onADClose",
                "onVideoADLoaded"), host.take());
    }

    @Test
    public void eachTypeLoadsItsPlacementOrTheMainOne() {
        appnext.preload(activity, host.sdkad, AWARD, host);
        // lastLog reads the adapter's newest TGSDK log line, which names the placement used for
        // each type.
        assertEquals("Appnext RewardedVideo adLoaded : reward", lastLog("TGSDK"));
        appnext.preload(activity, host.sdkad, VIDEO, host);
        assertEquals("Appnext FullscreenVideo adLoaded : main", lastLog("TGSDK"));
        appnext.preload(activity, host.sdkad, CP, host);
        assertEquals("Appnext Interstitial adLoaded : main", lastLog("TGSDK"));
        assertEquals(asList("onVideoADLoaded", "onVideoADLoaded", "onCPADLoaded"), host.take());
    }

    @Test
    public void rewardIsDecidedAtCloseByAClickOrAFinishedVideo() {
        // A click before the close counts as earning the reward. A close with neither a click nor
        // a finished video fails it.
        appnext.adClicked();
        appnext.onAdClosed();
        assertEquals(asList("onADClick", "onADAwardSuccess", "onADClose"), host.take());

        appnext.onAdClosed();
        assertEquals(asList("onADAwardFailed", "onADAward false", "onADClose"), host.take());
    }

    @Test
    public void errorsOutsideAShowAreOnlyLogged() {
        // An error that comes with no show in progress sends the host nothing.
        appnext.adError("No Ads");
        assertEquals(asList(), host.take());
    }
}
