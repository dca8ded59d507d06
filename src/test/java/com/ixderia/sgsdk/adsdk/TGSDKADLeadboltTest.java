/*
 * Checks the Leadbolt adapter. The tests cover the callback order of a full rewarded show and how
 * a close before the end fails the award. They also check that a failed module is reported and
 * that reloadAd only caches kinds whose ad is no longer ready.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.AWARD;
import static com.ixderia.sgsdk.adsdk.RecordingListener.CP;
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
public class TGSDKADLeadboltTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();
    private final TGSDKADLeadbolt leadbolt = (TGSDKADLeadbolt) host.attach(activity, "leadbolt",
            settings("LeadboltAppKey", "key"), "com.apptracker.android.module.AppModuleActivity");

    @Test
    public void rewardedShowWatchedToTheEndAwardsWithoutAClick() {
        assertTrue(leadbolt.checkParams(host.sdkad));
        leadbolt.preload(activity, host.sdkad, AWARD, host);
        assertEquals(asList("onVideoADLoaded"), host.take());
        assertTrue(leadbolt.couldShow(AWARD));

        leadbolt.show(activity, host.sdkad, AWARD);
        // Here both award events come before onADComplete, and the close comes last.
        assertEquals(asList("onShowSuccess", "onADAwardSuccess", "onADAward true", "onADComplete", "onADClose"),
                host.take());
    }

    @Test
    public void closeBeforeTheEndFailsTheAwardEvenAfterAClick() {
        // false marks the media as not played to the end. The close that follows fails the award
        // even though its last argument is true.
        leadbolt.onMediaFinished(false);
        leadbolt.onModuleClosed("reward", true);
        assertEquals(asList("onADAwardFailed", "onADAward false", "onADClose"), host.take());
    }

    @Test
    public void failedModuleReachesTheMonitor() {
        // The error text carries the module name and the boolean but not the "no fill" message.
        leadbolt.onModuleFailed("inapp", "no fill", true);
        assertEquals(asList("onADFetchFailed"), host.take());
        assertEquals("Leadbolt onModuleFailed: inapp, true", host.lastError);
    }

    @Test
    public void reloadCachesOnlyWhatIsNotReady() {
        // After preloading both kinds and showing AWARD, only the rewarded ad is no longer ready.
        leadbolt.preload(activity, host.sdkad, CP, host);
        leadbolt.preload(activity, host.sdkad, AWARD, host);
        leadbolt.show(activity, host.sdkad, AWARD);
        host.take();

        leadbolt.reloadAd(activity, host.sdkad);
        // The first reload refetches just the rewarded ad. The second finds both ready and reports
        // nothing.
        assertEquals(asList("onVideoADLoaded"), host.take());
        leadbolt.reloadAd(activity, host.sdkad);
        assertEquals(asList(), host.take());
    }
}
