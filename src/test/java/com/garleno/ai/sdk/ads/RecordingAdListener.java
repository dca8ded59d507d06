package com.garleno.ai.sdk.ads;

import com.garleno.ai.sdk.BaseAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's listener for the tests and the example: records each event, with the ad's class where
 * one is handed on and the reason of an error.
 */
class RecordingAdListener implements InterstitialAdListener, InterstitialVideoAdListener, RewardedVideoAdListener {
    final List<String> events = new ArrayList<String>();
    BaseAd lastAd = null;

    @Override
    public void onLoad() {
        events.add("onLoad");
    }

    @Override
    public void onError(BaseAd baseAd, String reason) {
        lastAd = baseAd;
        events.add("onError(" + baseAd.getClass().getSimpleName() + ", " + reason + ")");
    }

    @Override
    public void onDisplay() {
        events.add("onDisplay");
    }

    @Override
    public void onClose() {
        events.add("onClose");
    }

    @Override
    public void onClick(BaseAd baseAd) {
        lastAd = baseAd;
        events.add("onClick(" + baseAd.getClass().getSimpleName() + ")");
    }

    @Override
    public void onReward() {
        events.add("onReward");
    }
}
