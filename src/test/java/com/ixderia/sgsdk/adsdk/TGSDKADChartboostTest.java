/*
 * Tests the Chartboost adapter, which is itself the SDK's delegate. Its rewarded and load-failure
 * callbacks are called directly, and it is also driven through preload and show.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.AWARD;
import static com.ixderia.sgsdk.adsdk.RecordingListener.settings;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADChartboostTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();
    private final TGSDKADChartboost chartboost = (TGSDKADChartboost) host.attach(activity, "chartboost",
            settings("ChartboostAppId", "app", "ChartboostAppSignature", "signature"),
            "com.chartboost.sdk.CBImpressionActivity");

    @Test
    public void rewardedShowRecachesOnDisplayAndRewardsAtClose() {
        assertTrue(chartboost.checkParams(host.sdkad));
        chartboost.preload(activity, host.sdkad, AWARD, host);
        assertEquals(asList("onVideoADLoaded"), host.take());
        assertTrue(chartboost.couldShow(AWARD));

        chartboost.show(activity, host.sdkad, AWARD);
        // The next rewarded video is cached when the current one displays, before the award is
        // decided at close.
        assertEquals(asList("onShowSuccess", "onVideoADLoaded", "onADAward true", "onADAwardSuccess",
                "onADComplete", "onADClose"), host.take());
    }

    @Test
    public void rewardIsDecidedAtCloseByCompletionOrClick() {
        // A click before the close counts as a completed view, so onADAwardSuccess and
        // onADComplete are both sent.
        chartboost.didClickRewardedVideo("Default");
        chartboost.didCloseRewardedVideo("Default");
        assertEquals(asList("onADClick", "onADAwardSuccess", "onADComplete", "onADClose"), host.take());

        // A second close with no click or completion fails the award, so the click state from the
        // previous close does not carry over.
        chartboost.didCloseRewardedVideo("Default");
        assertEquals(asList("onADAwardFailed", "onADAward false", "onADClose"), host.take());
        assertEquals("Chartboost RewardVideo not complete", host.lastError);
    }

    @Test
    public void loadFailureReachesTheMonitor() {
        chartboost.didFailToLoadInterstitial("Default", CBError.CBImpressionError.NO_AD_FOUND);
        assertEquals(asList("onADFetchFailed"), host.take());
        // The message joins the location and the error's name.
        assertEquals("Chartboost didFailToLoadInterstitial : Default - NO_AD_FOUND", host.lastError);
    }
}
