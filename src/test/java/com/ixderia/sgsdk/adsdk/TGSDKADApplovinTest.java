/*
 * Tests the Applovin adapter, set up with only the SDK key and its interstitial activity. It
 * covers a rewarded show and the callbacks for refused rewards and failed loads.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.AWARD;
import static com.ixderia.sgsdk.adsdk.RecordingListener.settings;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADApplovinTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();
    private final TGSDKADApplovin applovin = (TGSDKADApplovin) host.attach(activity, "applovin",
            settings("ApplovinSDKKey", "key"), "com.applovin.adview.AppLovinInterstitialActivity");

    @Test
    public void rewardedShowAwardsCompletesAndPreloadsTheNext() {
        assertTrue(applovin.checkParams(host.sdkad));
        applovin.preload(activity, host.sdkad, AWARD, host);
        assertEquals(asList("onVideoADLoaded"), host.take());
        assertTrue(applovin.couldShow(AWARD));

        applovin.show(activity, host.sdkad, AWARD);
        // The next ad is preloaded after onADComplete and before onADClose, so onVideoADLoaded
        // appears among the show's events.
        assertEquals(asList("onShowSuccess", "onADAwardSuccess", "onADAward true", "onADComplete",
                "onVideoADLoaded", "onADClose"), host.take());
    }

    @Test
    public void refusedRewardsFailTheAwardAndTellTheMonitor() {
        AppLovinAd ad = new AppLovinAd();
        // Each of the four refusals is expected to give the same pair of events. error overwrites
        // lastError, so only the last refusal's message remains.
        applovin.userDeclinedToViewAd(ad);
        applovin.userOverQuota(ad, null);
        applovin.userRewardRejected(ad, null);
        applovin.validationRequestFailed(ad, -1);
        assertEquals(asList("onADAwardFailed", "onADAward false", "onADAwardFailed", "onADAward false",
                "onADAwardFailed", "onADAward false", "onADAwardFailed", "onADAward false"), host.take());
        assertEquals("validationRequestFailed : -1", host.lastError);
    }

    @Test
    public void loadFailureReachesOnlyTheMonitor() {
        // The failure reaches onADFetchFailed alone, with no show callback, and the code 204
        // appears in the message.
        applovin.failedToReceiveAd(204);
        assertEquals(asList("onADFetchFailed"), host.take());
        assertEquals("applovin failedToReceiveAd : 204", host.lastError);
    }
}
