/*
 * Adapts Chartboost interstitial and rewarded-video ads to the TGSDK ad interface, always using
 * the "Default" location. The first preload starts Chartboost and registers this instance as its
 * delegate; after that, preload, reloadAd and each display request caches, and couldShow and show
 * check the cache before showing. Chartboost reports back through the did* overrides, which
 * forward to the listeners set through the setters. couldReward links the calls of one rewarded
 * view: show clears it, a click or a completion sets it, and the close callback reads it and
 * clears it again. The activity lifecycle methods forward the pause, resume, start, stop and back
 * events to Chartboost.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

public class TGSDKADChartboost extends TGSDKADChartboostVersion {
    /**
     * Each listener field, including preloadListener, is replaced only by a non-null argument, so
     * passing null keeps the earlier listener; each callback checks for null before using one.
     */
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;

    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    /**
     * Whether the current rewarded view has earned its reward; didCloseRewardedVideo picks between
     * award success and award failure from it.
     */
    private boolean couldReward = false;
    /**
     * Makes the Chartboost start-up in preload run once per adapter instance, whatever the ad type
     * of later preloads.
     */
    private boolean hasInited = false;

    @Override
    public void init(TGSDKAD config) {

    }

    @Override
    public boolean checkParams(TGSDKAD config) {
        // Short-circuits in order: both the app id and the signature must pass before the
        // CBImpressionActivity check runs.
        return  TGSDKADSDKFactory.checkADSDKParams(name(), "ChartboostAppId") &&
                TGSDKADSDKFactory.checkADSDKParams(name(), "ChartboostAppSignature") &&
                checkADSDK(config);
    }

    @Override
    public boolean checkADSDK(TGSDKAD config) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.chartboost.sdk.CBImpressionActivity");
    }

    @Override
    public String name() {
        return "chartboost";
    }

    @Override
    public String platformId() {
        return "3";
    }

    @Override
    public void preload(Activity context, TGSDKAD config, TGSDKADConfig adConfig, ITGPreloadListener listener) {
        if(listener != null)
            preloadListener = listener;

        // The delegate is set before any cache request in this method, so the did* callbacks for
        // these first loads already reach this adapter.
        if(!hasInited){
            hasInited = true;
            Chartboost.startWithAppId(context, config.getFromSGPROMO("ChartboostAppId"), config.getFromSGPROMO("ChartboostAppSignature"));
            Chartboost.setDelegate(this);
            Chartboost.setAutoCacheAds(true);
            Chartboost.onCreate(context);
            Chartboost.onStart(context);
        }

        // Ad types other than these four cache nothing and tell the preload listener nothing.
        switch (adConfig.type){
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                Chartboost.cacheRewardedVideo("Default");
                break;

            case TGAdType3rdCP:
            case TGAdType3rdPop:
                Chartboost.cacheInterstitial("Default");
                break;
        }
    }

    @Override
    public void reloadAd(Activity context, TGSDKAD config) {
        // Refills both kinds whatever was preloaded, and skips a kind that already has an ad
        // cached.
        if(!Chartboost.hasInterstitial("Default"))
            Chartboost.cacheInterstitial("Default");
        if(!Chartboost.hasRewardedVideo("Default"))
            Chartboost.cacheRewardedVideo("Default");
    }

    @Override
    public boolean couldShow(TGSDKADConfig config) {
        boolean couldShow = false;

        // An unsupported type logs a warning and returns false; show relies on this to send
        // onShowFailed.
        switch (config.type){
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                couldShow = Chartboost.hasRewardedVideo("Default");
                break;

            case TGAdType3rdCP:
            case TGAdType3rdPop:
                couldShow = Chartboost.hasInterstitial("Default");
                break;

            default:
                TGSDKUtil.warning(name()+ " not support [" + config.scene + "] AD type");
        }

        return couldShow;
    }

    @Override
    public void setADListener(ITGADListener listener) {
        if(listener != null)
            this.listener = listener;
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        if(listener != null)
            rewardAdListener = listener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        if(listener != null)
            monitorListener = listener;
    }

    @Override
    public void show(Activity context, TGSDKAD config, TGSDKADConfig adConfig) {
        // Clears any reward flag left over from an earlier view, so a new video is only rewarded
        // by a click or completion during this view.
        couldReward = false;

        // When nothing is cached, the listener gets onShowFailed and Chartboost is never asked to
        // show.
        if(!couldShow(adConfig)){
            if(listener != null)
                listener.onShowFailed(name(), "couldShow return false");
            return;
        }

        switch (adConfig.type){
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                Chartboost.showRewardedVideo("Default");
                break;

            case TGAdType3rdCP:
            case TGAdType3rdPop:
                Chartboost.showInterstitial("Default");
                break;

            default:
                TGSDKUtil.warning(name()+ " not support [" + adConfig.scene + "] AD type");
                if(listener != null)
                    listener.onShowFailed(name(), "Chartboost unknow ad type");
        }
    }

    @Override
    public void didDisplayInterstitial(String location) {
        TGSDKUtil.debug("Chartboost didDisplayInterstitial: " + location);
        if(listener != null)
            listener.onShowSuccess(name());

        super.didDisplayInterstitial(location);
        // Asks for the next interstitial as soon as this one is on screen, so a later couldShow
        // can succeed without another preload.
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public void didCacheInterstitial(String location) {
        TGSDKUtil.debug("Chartboost didCacheInterstitial: " + location);
        // A cached interstitial is reported as a CP ad for both the CP and Pop types.
        if(preloadListener != null)
            preloadListener.onCPADLoaded(name());

        super.didCacheInterstitial(location);
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        final String message = "Chartboost didFailToLoadInterstitial : " + location + " - " + error.toString();
        TGSDKUtil.debug(message);
        // Load failures go only to the monitor listener; the preload listener hears nothing for a
        // failed load.
        if(monitorListener != null)
            monitorListener.onADFetchFailed(name(), message);

        super.didFailToLoadInterstitial(location, error);
    }

    @Override
    public void didDismissInterstitial(String location) {
        TGSDKUtil.debug("Chartboost didDismissInterstitial: " + location);
        super.didDismissInterstitial(location);
    }

    @Override
    public void didCloseInterstitial(String location) {
        TGSDKUtil.debug("Chartboost didCloseInterstitial: " + location);
        if(listener != null)
            listener.onADClose(name());

        // Clears the flag here as well, so a close always leaves it false.
        couldReward = false;
        super.didCloseInterstitial(location);
    }

    @Override
    public void didClickInterstitial(String location) {
        TGSDKUtil.debug("Chartboost didClickInterstitial: " + location);
        if(listener != null)
            listener.onADClick(name());

        super.didClickInterstitial(location);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didDisplayRewardedVideo: " + location);
        if(listener != null)
            listener.onShowSuccess(name());

        super.didDisplayRewardedVideo(location);
        // Requests the next rewarded video on display, in the same way as didDisplayInterstitial
        // does for interstitials.
        Chartboost.cacheRewardedVideo("Default");
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didCacheRewardedVideo: " + location);
        if(preloadListener != null)
            preloadListener.onVideoADLoaded(name());

        super.didCacheRewardedVideo(location);
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        final String message = "Chartboost didFailToLoadRewardedVideo : " + location + " - " + error.toString();
        TGSDKUtil.debug(message);
        if(monitorListener != null)
            monitorListener.onADFetchFailed(name(), message);

        super.didFailToLoadRewardedVideo(location, error);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didDismissRewardedVideo: " + location);
        super.didDismissRewardedVideo(location);
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didCloseRewardedVideo: " + location);

        // Example: when didCompleteRewardedVideo fired, onADAwardSuccess is called; when the video
        // closed first, onADAwardFailed is called and the monitor gets onADAward(false). The
        // monitor's true report comes from didCompleteRewardedVideo itself.
        if(rewardAdListener != null){
            if(couldReward)
                rewardAdListener.onADAwardSuccess(name());
            else{
                rewardAdListener.onADAwardFailed(name(), "Chartboost RewardVideo not complete");
                if(monitorListener != null)
                    monitorListener.onADAward(false, name());
            }
        }

        if(listener != null){
            // onADComplete is only sent for a rewarded view and always comes before onADClose.
            if(couldReward)
                listener.onADComplete(name());
            listener.onADClose(name());
        }

        couldReward = false;
        super.didCloseRewardedVideo(location);
    }

    @Override
    public void didClickRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didClickRewardedVideo: " + location);
        // A click also sets the flag, so a clicked video counts as rewarded on close even without
        // a completion callback.
        couldReward = true;
        if(listener != null)
            listener.onADClick(name());

        super.didClickRewardedVideo(location);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        TGSDKUtil.debug("Chartboost didCompleteRewardedVideo: " + location);
        // The reward amount passed in is not used; only the flag and the monitor report change.
        couldReward = true;

        if(monitorListener != null)
            monitorListener.onADAward(true, name());

        super.didCompleteRewardedVideo(location, reward);
    }

    @Override
    public void back(Activity context) {
        // Forwards the back key to Chartboost, which can use it to close an ad that is showing.
        Chartboost.onBackPressed();
    }

    @Override
    public void onDestroy(Activity context) {

    }

    @Override
    public void onPause(Activity context) {
        Chartboost.onPause(context);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume(Activity context) {
        Chartboost.onResume(context);
    }

    @Override
    public void onStart(Activity context) {
        Chartboost.onStart(context);
    }

    @Override
    public void onStop(Activity context) {
        Chartboost.onStop(context);
    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
