/*
 * Checks the adapter factory through the host's attach. It looks up adapters by network name,
 * checks kept settings by key, and checks declared activities by class name.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADSDKFactoryTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();

    @Test
    public void givesTheNamedNetworksAdapterOrNull() {
        // Only the exact name "admob" gives an adapter. An unknown name, the longer "admobVersion"
        // and an empty name all give null.
        assertEquals(TGSDKADAdmob.class, host.attach(activity, "admob", settings()).getClass());
        assertNull(host.attach(activity, "nosuchnetwork", settings()));
        assertNull(host.attach(activity, "admobVersion", settings()));
        assertNull(host.attach(activity, "", settings()));
    }

    @Test
    public void checksTheKeptParameters() {
        // AdMobVideoUnitId is kept with an empty value, so it checks false just as a key never set
        // does.
        host.attach(activity, "admob", settings("AdMobAppId", "app", "AdMobVideoUnitId", ""));
        assertTrue(TGSDKADSDKFactory.checkADSDKParams("admob", "AdMobAppId"));
        assertFalse(TGSDKADSDKFactory.checkADSDKParams("admob", "AdMobVideoUnitId"));
        assertFalse(TGSDKADSDKFactory.checkADSDKParams("admob", "AdMobRewardedUnitId"));
        // Parameters are checked per network, so an AdMob key asked for under "applovin" is false.
        assertFalse(TGSDKADSDKFactory.checkADSDKParams("applovin", "AdMobAppId"));
    }

    @Test
    public void checksTheDeclaredActivities() {
        // Only the activity name handed to attach checks true. Any other class name is false.
        host.attach(activity, "admob", settings(), "com.google.android.gms.ads.AdActivity");
        assertTrue(TGSDKADSDKFactory.checkADSDKActivity("admob", "com.google.android.gms.ads.AdActivity"));
        assertFalse(TGSDKADSDKFactory.checkADSDKActivity("admob", "com.applovin.adview.AppLovinInterstitialActivity"));
    }
}
