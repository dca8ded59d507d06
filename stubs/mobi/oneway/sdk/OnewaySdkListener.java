// Stand-in for the ad SDK core's listener.
package mobi.oneway.sdk;

public interface OnewaySdkListener {
    void onAdReady(String placementId);

    void onAdStart(String placementId);

    void onAdFinish(String placementId, OnewayVideoFinishType type);

    void onSdkError(OnewaySdkError error, String message);
}
