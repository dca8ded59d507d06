package com.garleno.ai.sdk.ads;

import com.garleno.ai.sdk.BaseAd;

/**
 * What the app hears from a YARewardedVideoAd.
 */
public interface RewardedVideoAdListener {
    void onLoad();

    void onError(BaseAd baseAd, String reason);

    void onDisplay();

    void onClose();

    void onClick(BaseAd baseAd);

    void onReward();
}
