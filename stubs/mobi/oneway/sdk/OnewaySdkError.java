// Stand-in for the ad SDK core's errors: the one its init reports.
package mobi.oneway.sdk;

public enum OnewaySdkError {
    INVALID_ARGUMENT
}
