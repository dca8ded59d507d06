// Stand-in for Chartboost's errors: the impression error a failed load reports.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
