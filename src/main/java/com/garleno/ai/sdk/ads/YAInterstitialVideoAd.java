/*
 * Wraps the base ad as a video interstitial. The constructor sets the type to AdType.VIDEO and
 * installs an internal AdListener that relays load, error, display, close and click events to an
 * optional InterstitialVideoAdListener. The relay looks up _extListener on every event instead of
 * capturing it once. So whether the listener is set before or after construction makes no
 * difference to events that arrive afterwards.
 */
package com.garleno.ai.sdk.ads;

import com.garleno.ai.sdk.AdType;
import com.garleno.ai.sdk.BaseAd;

public class YAInterstitialVideoAd extends BaseAd {

    static final String TAG = YAInterstitialVideoAd.class.getSimpleName();

    InterstitialVideoAdListener _extListener;

    public YAInterstitialVideoAd() {
        super();
        _type = AdType.VIDEO;
        _listener = new AdListener() {
            @Override
            public void onLoad() {
                if (_extListener != null) {
                    _extListener.onLoad();
                }
            }

            // Passes both the originating ad and the reason string through unchanged.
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

    public void setInterstitialVideoAdListener(InterstitialVideoAdListener interstitialVideoAdListener) {
        _extListener = interstitialVideoAdListener;
    }

}
