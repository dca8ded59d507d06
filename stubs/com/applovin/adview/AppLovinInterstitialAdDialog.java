// Stand-in for AppLovin's interstitial: never loaded by hand, it fills by itself when the SDK's
// settings auto-preload REGULAR ads, and a show plays the ad through.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private AppLovinAdDisplayListener displayListener = null;
    private AppLovinAdLoadListener loadListener = null;
    private AppLovinAd ad = null;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * Click and playback listeners are dropped here, so they are never called. AppLovin's dialog
     * keeps and calls them.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
        autoPreload();
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show() {
        AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        displayListener.adDisplayed(shown);
        displayListener.adHidden(shown);
        autoPreload();
    }

    private void autoPreload() {
        if (ad == null && sdk.getSettings().autoPreloads("REGULAR")) {
            ad = new AppLovinAd();
            loadListener.adReceived(ad);
        }
    }
}
