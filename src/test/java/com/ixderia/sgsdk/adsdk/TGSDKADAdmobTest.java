/*
 * Tests the Admob adapter's load, show, reward and reload behavior. Loads report without an idle
 * call, so events are read straight away with take.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.AWARD;
import static com.ixderia.sgsdk.adsdk.RecordingListener.CP;
import static com.ixderia.sgsdk.adsdk.RecordingListener.settings;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADAdmobTest {
    static final String ACTIVITY = "com.google.android.gms.ads.AdActivity";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();
    /**
     * The settings give the app id, an interstitial unit and a rewarded unit but no video unit,
     * and the ad activity is declared.
     */
    private final TGSDKADAdmob admob = (TGSDKADAdmob) host.attach(activity, "admob", settings("AdMobAppId", "app",
            "AdMobInterstitialUnitId", "cp", "AdMobRewardedUnitId", "award"), ACTIVITY);

    @Test
    public void rewardedShowAwardsCompletesAndReloads() {
        admob.preload(activity, host.sdkad, AWARD, host);
        assertEquals(asList("onVideoADLoaded"), host.take());
        assertTrue(admob.couldShow(AWARD));

        admob.show(activity, host.sdkad, AWARD);
        // The reward reaches the monitor first, and the reload then reports onVideoADLoaded before
        // the award success, completion and close, so the rewarded unit is ready again as soon as
        // show returns.
        assertEquals(asList("onShowSuccess", "onADAward true", "onVideoADLoaded", "onADAwardSuccess",
                "onADComplete", "onADClose"), host.take());
    }

    @Test
    public void rewardedCloseWithoutRewardFailsTheAwardAndSkips() {
        admob.preload(activity, host.sdkad, AWARD, host);
        host.take();

        // A close with no reward in between gives a failed award and a skip; the leading
        // onVideoADLoaded is the reload at close.
        admob.onRewardedVideoAdClosed();
        assertEquals(asList("onVideoADLoaded", "onADAwardFailed", "onADAward false", "onADSkip", "onADClose"),
                host.take());
    }

    @Test
    public void rewardedLoadFailureReachesTheMonitorAndAllowsTheNextLoad() {
        // The error code is expected in lastError under its constant's name, and the next preload
        // still succeeds, so a failed load does not block later loads.
        admob.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertEquals(asList("onADFetchFailed"), host.take());
        assertEquals("AdMob onRewardedVideoAdFailedToLoad ERROR_CODE_NO_FILL", host.lastError);

        admob.preload(activity, host.sdkad, AWARD, host);
        assertEquals(asList("onVideoADLoaded"), host.take());
    }

    @Test
    public void interstitialReloadsOnClose() {
        admob.preload(activity, host.sdkad, CP, host);
        host.take();

        admob.show(activity, host.sdkad, CP);
        // The interstitial reloads between show and close, so couldShow is true again after the
        // show.
        assertEquals(asList("onShowSuccess", "onCPADLoaded", "onADClose"), host.take());
        assertTrue(admob.couldShow(CP));
    }

    @Test
    public void showWithNothingLoadedFails() {
        admob.show(activity, host.sdkad, CP);
        assertEquals(asList("onShowFailed"), host.take());
    }

    @Test
    public void checkParamsNeedsOneUnitIdAndTheAppIdAndTheActivity() {
        assertTrue(admob.checkParams(host.sdkad));
        // Each attach replaces host.sdkad and the settings the factory keeps. A video unit
        // together with the app id passes, while either one alone fails. The ad activity added at
        // setup stays declared.
        host.attach(activity, "admob", settings("AdMobVideoUnitId", "video", "AdMobAppId", "app"));
        assertTrue(admob.checkParams(host.sdkad));
        host.attach(activity, "admob", settings("AdMobVideoUnitId", "video"));
        assertFalse(admob.checkParams(host.sdkad));
        host.attach(activity, "admob", settings("AdMobAppId", "app"));
        assertFalse(admob.checkParams(host.sdkad));
    }
}
