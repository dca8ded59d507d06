// Stand-in for the ad SDK core's bridge: a show plays a ready placement through OnewaySdk and calls
// the given callback method with OK, or with ERROR when nothing is ready.
package mobi.oneway.sdk.bridge;

import android.app.Activity;

import java.lang.reflect.Method;

import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.core.CallbackStatus;
import mobi.oneway.sdk.core.SdkProperties;
import mobi.oneway.sdk.util.SdkLog;

import org.json.JSONObject;

public final class AdBridge {
    private static final AdBridge instance = new AdBridge();

    public static AdBridge getInstance() {
        return instance;
    }

    /**
     * How long, in milliseconds, a caller waits for a callback.
     */
    public static long getCallbackTimeout() {
        return 500;
    }

    public void show(String placementId, JSONObject params, Method callback) {
        CallbackStatus status = CallbackStatus.ERROR;
        if (OnewaySdk.isPlacementAdPlayable(placementId)) {
            OnewaySdk.showAdVideo((Activity) SdkProperties.getContext(), placementId);
            status = CallbackStatus.OK;
        }
        try {
            callback.invoke(null, status);
        } catch (ReflectiveOperationException e) {
            SdkLog.exception("show callback failed", e);
        }
    }
}
