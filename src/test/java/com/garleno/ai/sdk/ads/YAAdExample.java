/*
 * Drives each of the three ads through the same steps with one shared recording listener and
 * prints what each step produced. The list is cleared after every print, so each printed line
 * holds only that step's events.
 */
package com.garleno.ai.sdk.ads;

import com.garleno.ai.sdk.BaseAd;

import org.junit.Test;

/**
 * The app's part: each of the three ads with a listener, a show before any load, then load and show.
 */
public class YAAdExample {
    @Test
    public void showsEachAd() {
        YAInterstitialAd interstitialAd = new YAInterstitialAd();
        YAInterstitialVideoAd interstitialVideoAd = new YAInterstitialVideoAd();
        YARewardedVideoAd rewardedVideoAd = new YARewardedVideoAd();
        RecordingAdListener listener = new RecordingAdListener();
        interstitialAd.setInterstitialAdListener(listener);
        interstitialVideoAd.setInterstitialVideoAdListener(listener);
        rewardedVideoAd.setRewardedVideoAdListener(listener);

        // The ads are walked as BaseAd, so load and show go through the common type; each listener
        // was set earlier through that ad's own setter.
        for (BaseAd ad : new BaseAd[]{interstitialAd, interstitialVideoAd, rewardedVideoAd}) {
            System.out.println("== " + ad.getClass().getSimpleName());
            ad.show();
            System.out.println("show before load: " + listener.events);
            listener.events.clear();
            ad.load();
            System.out.println("load: " + listener.events);
            listener.events.clear();
            ad.show();
            System.out.println("show: " + listener.events);
            listener.events.clear();
        }
    }
}
