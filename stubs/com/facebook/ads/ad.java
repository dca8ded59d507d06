// Stand-in for Facebook's rewarded video listener, under the name the adapter compiles against.
package com.facebook.ads;

public interface ad {
    void onError(a_2 ad, c_2 error);

    void onAdLoaded(a_2 ad);

    void onAdClicked(a_2 ad);

    void onLoggingImpression(a_2 ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
