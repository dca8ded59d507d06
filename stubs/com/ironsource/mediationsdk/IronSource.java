// Stand-in for IronSource's SDK: init makes rewarded video available, a load readies the
// interstitial, a show plays the ad through at the placement it names (logged); rewarded video
// refills by itself.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    static final String TAG = "IronSource";

    private static RewardedVideoListener rewardedVideoListener = null;
    private static InterstitialListener interstitialListener = null;
    private static boolean rewardedVideoAvailable = false;
    private static boolean interstitialReady = false;

    /**
     * The device's advertising id, which this machine lacks.
     */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    /**
     * Only logs the id; IronSource keeps it for the user's reward callbacks.
     */
    public static void setUserId(String userId) {
        Log.d(TAG, "user id: " + userId);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Ignores the app key, so any key makes rewarded video available at once, and no interstitial
     * loads until loadInterstitial.
     */
    public static void init(Activity activity, String appKey) {
        rewardedVideoAvailable = true;
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        interstitialListener.onInterstitialAdReady();
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        if (!rewardedVideoAvailable) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError("no rewarded video to show"));
            return;
        }
        Log.d(TAG, "rewarded video at placement: " + placementName);
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void showInterstitial() {
        showInterstitial("DefaultInterstitial");
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError("no interstitial to show"));
            return;
        }
        interstitialReady = false;
        Log.d(TAG, "interstitial at placement: " + placementName);
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
