// Stand-in for the ad SDK core: its server serves the placements its caller names (serve), init
// keeps the context and reports each placement ready on the main looper (an empty publish id is an
// error, and the SDK stays uninitialized), and a show plays a ready one through and uses it up.
package mobi.oneway.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mobi.oneway.sdk.core.SdkProperties;

public final class OnewaySdk {
    private static final List<String> served = new ArrayList<String>();
    private static final Set<String> ready = new LinkedHashSet<String>();
    private static OnewaySdkListener listener = null;

    /**
     * The placements the server serves, as its caller says.
     */
    public static void serve(String... placementIds) {
        served.clear();
        served.addAll(Arrays.asList(placementIds));
    }

    public static void init(Activity activity, final String publishId, OnewaySdkListener sdkListener, boolean debugMode) {
        if (sdkListener != null) {
            listener = sdkListener;
        }
        final boolean valid = publishId != null && publishId.length() > 0;
        SdkProperties.setContext(valid ? activity : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready.clear();
                if (!valid) {
                    if (listener != null) {
                        listener.onSdkError(OnewaySdkError.INVALID_ARGUMENT, "publishId is empty");
                    }
                    return;
                }
                for (String placementId : served) {
                    ready.add(placementId);
                    if (listener != null) {
                        listener.onAdReady(placementId);
                    }
                }
            }
        });
    }

    public static void setListener(OnewaySdkListener sdkListener) {
        listener = sdkListener;
    }

    public static boolean isPlacementAdPlayable() {
        return !ready.isEmpty();
    }

    public static boolean isPlacementAdPlayable(String placementId) {
        return ready.contains(placementId);
    }

    public static void showAdVideo(Activity activity) {
        if (!ready.isEmpty()) {
            showAdVideo(activity, ready.iterator().next());
        }
    }

    public static void showAdVideo(Activity activity, String placementId) {
        if (ready.remove(placementId) && listener != null) {
            listener.onAdStart(placementId);
            listener.onAdFinish(placementId, OnewayVideoFinishType.COMPLETED);
        }
    }
}
