/*
 * Runs every adapter as a host would and prints each step's results instead of asserting, so the
 * full event flow for all eight networks can be read. For each network, run attaches it with its
 * settings and declared activities, checks the parameters, preloads every listed type, then checks
 * and shows each type in turn. Two attaches with a required key missing follow. The last of these
 * adapters, which never preloaded, is then asked to show, to print what a show without a load
 * reports.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.RecordingListener.settings;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The mediation host's part: for each network its settings, the SDK activities the app declares,
 * the adapter from the factory, then checkParams, preload, couldShow and show, printing what the
 * host hears.
 */
@RunWith(RobolectricTestRunner.class)
public class TGSDKADExample {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener host = new RecordingListener();

    @Test
    public void hostsEveryNetwork() {
        // Each call lists only the types that network is run with; the host object and its event
        // list are shared by all the networks.
        run("admob", settings("AdMobAppId", "app-1", "AdMobInterstitialUnitId", "unit-cp",
                        "AdMobVideoUnitId", "unit-video", "AdMobRewardedUnitId", "unit-award"),
                new String[]{"com.google.android.gms.ads.AdActivity"},
                TGAdType.TGAdType3rdCP, TGAdType.TGAdType3rdVideo, TGAdType.TGAdType3rdAward);
        run("applovin", settings("ApplovinSDKKey", "sdk-key"),
                new String[]{"com.applovin.adview.AppLovinInterstitialActivity"},
                TGAdType.TGAdType3rdCP, TGAdType.TGAdType3rdAward);

        run("chartboost", settings("ChartboostAppId", "app", "ChartboostAppSignature", "signature"),
                new String[]{"com.chartboost.sdk.CBImpressionActivity"},
                TGAdType.TGAdType3rdCP, TGAdType.TGAdType3rdAward);
        run("facebook", settings("FacebookPlacementId", "placement", "FacebookRewardedPlacementId", "rewarded"),
                new String[]{"com.facebook.ads.AudienceNetworkActivity"},
                TGAdType.TGAdType3rdCP, TGAdType.TGAdType3rdAward);
        run("appnext", settings("AppnextPlacementId", "placement"),
                new String[]{"com.appnext.ads.interstitial.InterstitialActivity"},
                TGAdType.TGAdType3rdCP, TGAdType.TGAdType3rdVideo, TGAdType.TGAdType3rdAward);
        run("leadbolt", settings("LeadboltAppKey", "app-key"),
                new String[]{"com.apptracker.android.module.AppModuleActivity"},
                TGAdType.TGAdType3rdCP, TGAdType.TGAdType3rdAward);
        // All three activities are added to the package manager before this adapter is created.
        run("ironsource", settings("IronSourceAppKey", "app-key"),
                new String[]{"com.ironsource.sdk.controller.ControllerActivity",
                        "com.ironsource.sdk.controller.InterstitialActivity",
                        "com.ironsource.sdk.controller.OpenUrlActivity"},
                TGAdType.TGAdType3rdCP, TGAdType.TGAdType3rdAward);
        run("adcolony", settings("AdcolonyAppId", "app", "AdcolonyInterstitialZoneId", "zone-cp",
                        "AdcolonyVideoZoneId", "zone-video", "AdcolonyIncentivizedZoneId", "zone-award"),
                new String[]{"com.jirbo.adcolony.AdColonyFullscreen"},
                TGAdType.TGAdType3rdCP, TGAdType.TGAdType3rdVideo, TGAdType.TGAdType3rdAward);

        checkWithout("chartboost", settings("ChartboostAppId", "app"));
        // The attach with empty settings creates a fresh adapter, so the show below meets an
        // adapter with nothing loaded.
        ITGADSDK sdk = checkWithout("applovin", settings());

        System.out.println("== applovin show of a type never preloaded");
        // host.sdkad still holds the empty settings from the last attach.
        sdk.show(activity, host.sdkad, new TGSDKADConfig("award", TGAdType.TGAdType3rdAward));
        System.out.println("show award: " + host.take() + " (" + host.lastError + ")");
    }

    private void run(String name, Map<String, String> settings, String[] activities, TGAdType... types) {
        System.out.println("== " + name);
        ITGADSDK sdk = host.attach(activity, name, settings, activities);
        System.out.println("checkParams: " + sdk.checkParams(host.sdkad));
        for (TGAdType type : types) {
            // Each config carries the network's name and the type being loaded.
            sdk.preload(activity, host.sdkad, new TGSDKADConfig(name, type), host);
            System.out.println("preload " + type + ": " + events());
        }
        for (TGAdType type : types) {
            TGSDKADConfig config = new TGSDKADConfig(name, type);
            // Every preload has finished before any show, so each couldShow sees all the types
            // loaded above.
            System.out.println("couldShow " + type + ": " + sdk.couldShow(config));
            sdk.show(activity, host.sdkad, config);
            System.out.println("show " + type + ": " + events());
        }
    }

    private ITGADSDK checkWithout(String name, Map<String, String> settings) {
        System.out.println("== " + name + " with a required key missing");
        ITGADSDK sdk = host.attach(activity, name, settings);
        // The log line is read straight after checkParams and printed next to its result.
        System.out.println("checkParams: " + sdk.checkParams(host.sdkad) + " (" + RecordingListener.lastLog("TGSDK") + ")");
        return sdk;
    }

    private List<String> events() {
        // Idling first lets preloads and shows that finish asynchronously report before the list
        // is taken.
        RecordingListener.idle();
        return host.take();
    }
}
