/*
 * Relays rewarded-video ad events from the base ad to an optional RewardedVideoAdListener, and
 * marks the ad as AdType.REWARDED_VIDEO. The constructor replaces the inherited _listener with an
 * anonymous AdListener. Each of its callbacks checks _extListener at call time and forwards the
 * event, so a listener attached later still gets the events that follow.
 */
package com.garleno.ai.sdk.ads;

import com.garleno.ai.sdk.AdType;
import com.garleno.ai.sdk.BaseAd;

public class YARewardedVideoAd extends BaseAd {

    static final String TAG = YARewardedVideoAd.class.getSimpleName();

    RewardedVideoAdListener _extListener;

    public YARewardedVideoAd() {
        super();
        _type = AdType.REWARDED_VIDEO;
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

            // Unlike the interstitial variants, this relay also forwards onReward. If no external
            // listener is set when it fires, the reward notification is lost.
            @Override
            public void onReward() {
                if (_extListener != null) {
                    _extListener.onReward();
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
     * Each later call replaces the previous listener for all following events.
     */
    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
        _extListener = rewardedVideoAdListener;
    }
}
