// Stand-in for the ad SDK core's callback statuses.
package mobi.oneway.sdk.core;

public enum CallbackStatus {
    OK, ERROR
}
