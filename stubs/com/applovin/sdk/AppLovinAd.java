// Stand-in for an AppLovin ad: numbered in the order the SDK fills them.
package com.applovin.sdk;

public final class AppLovinAd {
    private static long count = 0;
    private final long adIdNumber = ++count;

    public long getAdIdNumber() {
        return adIdNumber;
    }
}
