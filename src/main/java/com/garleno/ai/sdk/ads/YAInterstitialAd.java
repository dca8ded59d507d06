/*
 * Forwards ad lifecycle events from the base ad to an optional caller-supplied
 * InterstitialAdListener, and tags the ad with AdType.CARD. The constructor installs an internal
 * AdListener as the inherited _listener. Each of its callbacks reads _extListener at the moment
 * the event fires, so a listener set after construction still receives later events.
 */
package com.garleno.ai.sdk.ads;

import com.garleno.ai.sdk.AdType;
import com.garleno.ai.sdk.BaseAd;

public class YAInterstitialAd extends BaseAd {

    static final String TAG = YAInterstitialAd.class.getSimpleName();

    /**
     * Null until setInterstitialAdListener is called, and while it is null every event is dropped.
     */
    InterstitialAdListener _extListener;

    public YAInterstitialAd() {
        super();
        _type = AdType.CARD;
        _listener = new AdListener() {
            @Override
            public void onLoad() {
                if (_extListener != null) {
                    _extListener.onLoad();
                }
            }

            @Override
            public void onError(final BaseAd baseAd, final String reason) {
                if (_extListener != null) {
                    _extListener.onError(baseAd, reason);
                }
            }

            @Override
            public void onDisplay() {
                if (_extListener != null) {
                    _extListener.onDisplay();
                }
            }

            @Override
            public void onClose() {
                if (_extListener != null) {
                    _extListener.onClose();
                }
            }

            @Override
            public void onClick(final BaseAd baseAd) {
                if (_extListener != null) {
                    _extListener.onClick(baseAd);
                }
            }
        };
    }

    /**
     * Replacing the listener redirects the events that follow, and passing null silences them.
     */
    public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
        _extListener = interstitialAdListener;
    }
}
