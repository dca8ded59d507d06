/*
 * Adapts Appnext's rewarded video, full-screen video and interstitial ads to the TGSDKAD contract.
 * preload builds one ad object per type on first use, picks a type-specific placement id or falls
 * back to the default one, registers this object for error, click, open, close and video-end
 * callbacks and a per-type loaded listener, and then starts a load. show displays the ad and at
 * once starts loading the next one. Two flags shared by the callbacks carry state between a show
 * and its close: isShowing and couldReward.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

/**
 * Based on Appnext SDK
 */
public final class TGSDKADAppnext extends TGSDKADAppnextVersion implements OnAdClicked, OnAdClosed, OnAdError, OnAdOpened, OnVideoEnded {

    private ITGADListener adListener = null;
    /**
     * Package-private so that the three loaded-listener classes can read it and report finished
     * loads.
     */
    ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    private Interstitial interstitial = null;
    private RewardedVideo rewardedVideo = null;
    private FullScreenVideo fullScreenVideo = null;

    /**
     * One loaded listener per ad kind, so rewarded and full-screen loads are reported as video
     * loads and interstitial loads as CP loads.
     */
    private TGSDKADAppnextInterstitialLoadedListener interstitialLoadedListener = null;
    private TGSDKADAppnextRewardedVideoLoadedListener rewardedVideoLoadedListener = null;
    private TGSDKADAppnextFullscreenVideoLoadedListener fullscreenVideoLoadedListener = null;

    /**
     * Set by show and cleared by close or video end; adError reaches the ad listener only while it
     * is true, so errors during preload are only logged.
     */
    private boolean isShowing = false;
    /**
     * Cleared at each show and after each close; a click or a video end sets it, and onAdClosed
     * reads it to decide whether the reward succeeded.
     */
    private boolean couldReward = false;

    @Override
    public void init(TGSDKAD generalSDK) {
        //do nothing
    }

    /**
     * Requires the "AppnextPlacementId" parameter first, then the activity check; a false from
     * either stops the check.
     */
    @Override
    public boolean checkParams(TGSDKAD generalSDK) {
        if (!TGSDKADSDKFactory.checkADSDKParams(name(), "AppnextPlacementId")) {
            return false;
        }

        if (!checkADSDK(generalSDK)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean checkADSDK(TGSDKAD generalSDK) {
        // Hands the Appnext interstitial activity class name to the factory's activity check.
        if (!TGSDKADSDKFactory.checkADSDKActivity(name(), "com.appnext.ads.interstitial.InterstitialActivity")) {
            return false;
        }
        return true;
    }

    @Override
    public String name() {
        return "appnext";
    }

    @Override
    public String platformId() {
        // Fixed identifier string, returned as is.
        return "19";
    }

    /**
     * Every call starts loadAd, even when the ad object already exists. The default branch serves
     * every type other than Award and Video, such as CP and Pop, with the single interstitial
     * object.
     */
    @Override
    public void preload(Activity activity, TGSDKAD generalSDK, TGSDKADConfig config, ITGPreloadListener listener) {
        if (listener != null) {
            preloadListener = listener;
        }

        String defaultPlacementId = generalSDK.getFromSGPROMO("AppnextPlacementId");
        String placementId;
        switch (config.type) {
            case TGAdType3rdAward:
                if (rewardedVideo == null) {
                    placementId = generalSDK.getFromSGPROMO("AppnextRewardPlacementId");
                    // If "AppnextRewardPlacementId" is missing, the lookup returns null and the
                    // default placement from "AppnextPlacementId" is used instead; the two
                    // branches below resolve their ids the same way.
                    placementId = placementId != null ? placementId : defaultPlacementId;
                    rewardedVideo = new RewardedVideo(activity, placementId);
                    rewardedVideoLoadedListener = new TGSDKADAppnextRewardedVideoLoadedListener(this);

                    rewardedVideo.setOnAdErrorCallback(this);
                    rewardedVideo.setOnAdClickedCallback(this);
                    rewardedVideo.setOnAdOpenedCallback(this);
                    rewardedVideo.setOnAdLoadedCallback(rewardedVideoLoadedListener);
                    rewardedVideo.setOnVideoEndedCallback(this);
                    rewardedVideo.setOnAdClosedCallback(this);
                }
                rewardedVideo.loadAd();
                break;
            case TGAdType3rdVideo:
                if (fullScreenVideo == null) {
                    placementId = generalSDK.getFromSGPROMO("AppnextFullscreenPlacementId");
                    placementId = placementId != null ? placementId : defaultPlacementId;
                    fullScreenVideo = new FullScreenVideo(activity, placementId);
                    fullscreenVideoLoadedListener = new TGSDKADAppnextFullscreenVideoLoadedListener(this);

                    fullScreenVideo.setOnAdClosedCallback(this);
                    fullScreenVideo.setOnAdErrorCallback(this);
                    fullScreenVideo.setOnVideoEndedCallback(this);
                    fullScreenVideo.setOnAdClickedCallback(this);
                    fullScreenVideo.setOnAdLoadedCallback(fullscreenVideoLoadedListener);
                    fullScreenVideo.setOnAdOpenedCallback(this);
                }
                fullScreenVideo.loadAd();
                break;
            default:
                if (interstitial == null) {
                    placementId = generalSDK.getFromSGPROMO("AppnextInterstitialPlacementId");
                    placementId = placementId != null ? placementId : defaultPlacementId;
                    interstitial = new Interstitial(activity, placementId);
                    interstitialLoadedListener = new TGSDKADAppnextInterstitialLoadedListener(this);

                    // Interstitials get no video-ended callback, so for them couldReward can only
                    // become true through a click.
                    interstitial.setOnAdClickedCallback(this);
                    interstitial.setOnAdClosedCallback(this);
                    interstitial.setOnAdErrorCallback(this);
                    interstitial.setOnAdLoadedCallback(interstitialLoadedListener);
                    interstitial.setOnAdOpenedCallback(this);
                }
                interstitial.loadAd();
                break;
        }
    }

    /**
     * Only ads that already exist and have not finished loading are loaded again, so an ad that is
     * ready is not discarded.
     */
    @Override
    public void reloadAd(Activity activity, TGSDKAD generalSDK) {
        if (rewardedVideo != null) {
            if (!rewardedVideo.isAdLoaded()) {
                rewardedVideo.loadAd();
            }
        }
        if (fullScreenVideo != null) {
            if (!fullScreenVideo.isAdLoaded()) {
                fullScreenVideo.loadAd();
            }
        }
        if (interstitial != null) {
            if (!interstitial.isAdLoaded()) {
                interstitial.loadAd();
            }
        }
    }

    /**
     * True only once the ad object for this type has finished loading; the object must already
     * have been created by a preload of the same type.
     */
    @Override
    public boolean couldShow(TGSDKADConfig config) {
        boolean couldShow = false;
        switch (config.type) {
            case TGAdType3rdAward:
                couldShow = rewardedVideo.isAdLoaded();
                break;
            case TGAdType3rdVideo:
                couldShow = fullScreenVideo.isAdLoaded();
                break;
            default:
                couldShow = interstitial.isAdLoaded();
                break;
        }

        return couldShow;
    }
    
    /**
     * A null argument keeps the previous listener, so these setters cannot clear a listener.
     */
    @Override
    public void setADListener(ITGADListener adListener) {
        if (adListener != null) {
            this.adListener = adListener;
        }
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener rewardAdListener) {
        if (rewardAdListener != null) {
            this.rewardAdListener = rewardAdListener;
        }
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener monitorListener) {
        if (monitorListener != null) {
            this.monitorListener = monitorListener;
        }
    }

    /**
     * couldReward is reset even when the show fails. isShowing is set before showAd so that errors
     * raised while the ad is on screen count as show failures, and the loadAd after each showAd
     * starts fetching the next ad of that type.
     */
    @Override
    public void show(Activity activity, TGSDKAD generalSDK, TGSDKADConfig config) {
        couldReward = false;
        if (!couldShow(config)) {
            if (adListener != null) {
                adListener.onShowFailed(name(), "couldShow return false");
            }
            return;
        }
        isShowing = true;
        switch (config.type) {
            case TGAdType3rdAward:
                rewardedVideo.showAd();
                rewardedVideo.loadAd();
                break;
            case TGAdType3rdVideo:
                fullScreenVideo.showAd();
                fullScreenVideo.loadAd();
                break;
            default:
                interstitial.showAd();
                interstitial.loadAd();
                break;
        }
    }

    @Override
    public void back(Activity activity) {
        //do nothing
    }

    @Override
    public void onStart(Activity activity) {
        //do nothing
    }

    @Override
    public void onStop(Activity activity) {
        //do nothing
    }

    @Override
    public void onPause(Activity activity) {
        //do nothing
    }

    @Override
    public void onResume(Activity activity) {
        //do nothing
    }

    @Override
    public void onDestroy(Activity activity) {
        //do nothing
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        //do nothing
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        //do nothing
    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    /**
     * A click alone is enough to grant the reward at close, even if the video never ends.
     */
    @Override
    public void adClicked() {
        TGSDKUtil.debug("Appnext adClicked");
        couldReward = true;
        if (adListener != null) {
            adListener.onADClick(name());
        }
    }

    /**
     * All three ad kinds share this callback, so the reward listener is told on every close,
     * interstitials included. For example, a rewarded video closed with no click and no video end
     * has couldReward false, which reports onADAwardFailed and sends false to the monitor. The
     * success path sends nothing to the monitor here, because videoEnded already reported true.
     */
    @Override
    public void onAdClosed() {
        TGSDKUtil.debug("Appnext onAdClosed");
        isShowing = false;
        if (rewardAdListener != null) {
            if (couldReward) {
                rewardAdListener.onADAwardSuccess(name());
            } else {
                rewardAdListener.onADAwardFailed(name(), "couldReward is false");
                if (monitorListener != null) {
                    monitorListener.onADAward(false, name());
                }
            }
        }

        couldReward = false;

        if (adListener != null) {
            adListener.onADClose(name());
        }
    }

    @Override
    public void adError(final String error) {
        TGSDKUtil.debug("Appnext adError : " + error);
        // Errors outside a show, such as failed loads, are only logged and do not reach the ad
        // listener.
        if (adListener != null && isShowing) {
            adListener.onShowFailed(name(), error);
        }
    }

    @Override
    public void adOpened() {
        TGSDKUtil.debug("Appnext adOpened");
        if (adListener != null) {
            adListener.onShowSuccess(name());
        }
    }

    /**
     * Clearing isShowing means later errors are no longer reported as show failures. The monitor
     * gets true at every video end, full-screen videos included, before the reward is decided at
     * close.
     */
    @Override
    public void videoEnded() {
        TGSDKUtil.debug("Appnext videoEnded");
        isShowing = false;
        couldReward = true;
        if (adListener != null) {
            adListener.onADComplete(name());
        }
        if (monitorListener != null) {
            monitorListener.onADAward(true, name());
        }
    }
    
}
