/*
 * Prints how the advertising-id helper and the show gate behave under Robolectric. It binds a stub
 * advertising-id service to fetch and print the id and limit flag, then makes the service
 * unbindable and fetches again. It then shows before and after a OneWay init whose listener prints
 * every callback.
 */
package mobi.oneway.sdk.advertising;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.OnewaySdkError;
import mobi.oneway.sdk.OnewaySdkListener;
import mobi.oneway.sdk.OnewayVideoFinishType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/**
 * Play services' part (the advertising-id service) and the caller's: reads the advertising id,
 * then shows through AdShowGate before and after the SDK's init.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingExample {
    /**
     * The intent action that binds to the advertising-id service in the play services package.
     */
    static final String ACTION = "com.google.android.gms.ads.identifier.service.START";

    @Test
    public void readsTheAdvertisingIdAndShowsThroughTheGate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // The bind calls onServiceConnected directly, so the fetch receives its binder without
        // waiting.
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);
        // The start intent is mapped to a component and to a stub service that answers a fixed id.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"),
                AdvertisingParts.service("5f6c1a2e-9d3b-4c7a-8e21-0b4d6f9a3c57"));
        GoogleAdIdHelper.fetchAdInfo(app);
        System.out.println("service bound: adId " + GoogleAdIdHelper.getAdId()
                + ", limitAdTracking " + GoogleAdIdHelper.isLimitAdTracking());
        // Once the action is unbindable, the second fetch prints whatever values remain after the
        // failed bind.
        shadowApp.declareActionUnbindable(ACTION);
        GoogleAdIdHelper.fetchAdInfo(app);
        System.out.println("no service: adId " + GoogleAdIdHelper.getAdId()
                + ", limitAdTracking " + GoogleAdIdHelper.isLimitAdTracking());

        // Before init the show returns at once, and the first "OnewaySdk" log line says why.
        System.out.println("showAd before init: " + AdvertisingParts.showAd("placement-a")
                + " (" + ShadowLog.getLogsForTag("OnewaySdk").get(0).msg + ")");
        OnewaySdk.serve("placement-a");
        OnewaySdk.init(Robolectric.buildActivity(Activity.class).setup().get(), "publish-id", new OnewaySdkListener() {
            @Override
            public void onAdReady(String placementId) {
                System.out.println("  onAdReady " + placementId);
            }

            @Override
            public void onAdStart(String placementId) {
                System.out.println("  onAdStart " + placementId);
            }

            @Override
            public void onAdFinish(String placementId, OnewayVideoFinishType type) {
                System.out.println("  onAdFinish " + placementId + " " + type);
            }

            @Override
            public void onSdkError(OnewaySdkError error, String message) {
                System.out.println("  onSdkError " + error + " " + message);
            }
        }, false);
        // Idling delivers onAdReady before the gate is asked to show.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("showAd(\"placement-a\") after init: " + AdvertisingParts.showAd("placement-a"));
        // "placement-z" was never served, so it prints the not-ready result.
        System.out.println("showAd(\"placement-z\") after init: " + AdvertisingParts.showAd("placement-z"));
    }
}
