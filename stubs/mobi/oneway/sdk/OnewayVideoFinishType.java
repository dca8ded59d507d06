// Stand-in for the ad SDK core's finish states: a stand-in show plays through.
package mobi.oneway.sdk;

public enum OnewayVideoFinishType {
    COMPLETED
}
