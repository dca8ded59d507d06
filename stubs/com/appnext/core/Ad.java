// Stand-in for Appnext's ad base: a load fills at once, a show plays the loaded ad through (a
// video ends before it closes) and a show with nothing loaded reports an error.
package com.appnext.core;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

public abstract class Ad {
    private final String placementId;
    private boolean loaded = false;
    private OnAdClosed onAdClosed = null;
    private OnAdError onAdError = null;
    private OnAdLoaded onAdLoaded = null;
    private OnAdOpened onAdOpened = null;
    protected OnVideoEnded onVideoEnded = null;

    protected Ad(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Ignores the callback, so no click is ever reported here, unlike Appnext, which calls it when
     * the user clicks the ad.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void loadAd() {
        loaded = true;
        onAdLoaded.adLoaded(placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) {
            onAdError.adError("Ad not ready");
            return;
        }
        loaded = false;
        onAdOpened.adOpened();
        if (onVideoEnded != null) {
            onVideoEnded.videoEnded();
        }
        onAdClosed.onAdClosed();
    }
}
