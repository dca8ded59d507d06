// Stand-in for Facebook's interstitial listener, under the name the adapter compiles against.
package com.facebook.ads;

public interface n {
    void onError(a_2 ad, c_2 error);

    void onAdLoaded(a_2 ad);

    void onAdClicked(a_2 ad);

    void onLoggingImpression(a_2 ad);

    void onInterstitialDisplayed(a_2 ad);

    void onInterstitialDismissed(a_2 ad);
}
