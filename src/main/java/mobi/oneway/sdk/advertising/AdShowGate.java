package mobi.oneway.sdk.advertising;

import android.os.ConditionVariable;

import java.lang.reflect.Method;

import mobi.oneway.sdk.bridge.AdBridge;
import mobi.oneway.sdk.core.CallbackStatus;
import mobi.oneway.sdk.core.SdkProperties;
import mobi.oneway.sdk.util.SdkLog;

import org.json.JSONObject;

/**
 * Turns the asynchronous show request into a blocking call.
 */
public class AdShowGate {

    private static ConditionVariable gate;

    // Show callback, looked up by name through reflection in showAd
    public static void a(CallbackStatus status) {
        // Only an OK status opens the gate. Any other status leaves showAd waiting until the
        // timeout.
        if (gate != null && CallbackStatus.OK.equals(status)) {
            gate.open();
        }
    }

    /**
     * 展示广告(block调用)
     *
     * @param placementId 广告位ID
     * @param params      参数
     * @return true为展示成功,false为展示失败
     */
    public static synchronized boolean showAd(String placementId, JSONObject params) throws NoSuchMethodException {
        if (SdkProperties.getContext() == null) {
            SdkLog.error("error on open BaseAdShowActivity: is sdk initialized ok.");
            return false;
        }
        Method method = AdShowGate.class.getMethod("a", CallbackStatus.class);
        // A new gate is made on each call; the field is shared, so calls take turns and an
        // overlapping call waits until the previous one is done.
        gate = new ConditionVariable();
        AdBridge.getInstance().show(placementId, params, method);
        // Blocks the caller for up to the bridge timeout. false means no OK status arrived in
        // time.
        return gate.block(AdBridge.getCallbackTimeout());
    }

}
