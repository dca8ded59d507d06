/*
 * Adapts the IronSource mediation library to the TGSDK ad interface, serving rewarded video and
 * interstitial (CP and Pop) types. preload looks up the advertiser id off the main thread, then
 * sets the user id, registers the two listener objects held as fields, initialises IronSource with
 * the app key and, for interstitial types, requests a load. couldShow and show query IronSource
 * readiness by ad type. The listener objects turn IronSource events into calls on whichever TGSDK
 * listeners the setters and preload stored. onPause and onResume forward the activity lifecycle to
 * IronSource.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

class TGSDKADIronsource extends TGSDKADIronsourceVersion {
    /**
     * These four fields are replaced on every setter or preload call, including with null, and are
     * read by the callback objects only when an event fires, so each use below is null-checked.
     */
    ITGADListener adListener;
    ITGRewardVideoADListener rewardVideoADListener;
    ITGADMonitorListener monitorListener;
    ITGPreloadListener preloadListener;

    /**
     * Empty: IronSource setup happens in preload, once the advertiser id is known.
     */
    @Override
    public void init(TGSDKAD sdkAd) {

    }

    @Override
    public boolean checkParams(TGSDKAD sdkAd) {
        // The IronSourceAppKey check runs first and && short-circuits, so the activity checks in
        // checkADSDK are skipped when the key check fails.
        return TGSDKADSDKFactory.checkADSDKParams(name(), "IronSourceAppKey")
                && checkADSDK(sdkAd);
    }

    @Override
    public boolean checkADSDK(TGSDKAD sdkAd) {
        // All three IronSource activities must pass; the first false ends the chain and the result
        // is false.
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.ironsource.sdk.controller.ControllerActivity")
                && TGSDKADSDKFactory.checkADSDKActivity(name(), "com.ironsource.sdk.controller.InterstitialActivity")
                && TGSDKADSDKFactory.checkADSDKActivity(name(), "com.ironsource.sdk.controller.OpenUrlActivity");
    }

    @Override
    public String name() {
        return "ironsource";
    }

    @Override
    public String platformId() {
        return "35";
    }

    @Override
    public void preload(final Activity activity, final TGSDKAD sdkAd, TGSDKADConfig config,
                        ITGPreloadListener listener) {
        // Stored before the async work starts so that load callbacks fired after init can reach
        // it; a later preload replaces it.
        preloadListener = listener;
        // Read on the calling thread and captured by the task, as are activity and config.
        final String appKey = sdkAd.getFromSGPROMO("IronSourceAppKey");
        // The advertiser id lookup runs in doInBackground, off the main thread; everything after
        // it runs in onPostExecute on the main thread, so IronSource is initialised only after the
        // lookup returns.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(activity);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // TextUtils.isEmpty covers both null and "", so a failed lookup falls back to the
                // fixed string "userId" and setUserId never gets an empty value.
                if (TextUtils.isEmpty(advertiserId)) { //failed to get adId
                    advertiserId = "userId";
                }
                IronSource.setUserId(advertiserId);
                // Both listeners are registered before init, so they are in place when init starts
                // loading.
                IronSource.setRewardedVideoListener(rewardedListener);
                IronSource.setInterstitialListener(interstitialListener);
                IronSource.init(activity, appKey);
                // Only interstitial types request a load here; rewarded video has no explicit
                // load, and its readiness arrives through onRewardedVideoAvailabilityChanged.
                switch (config.type) {
                    case TGAdType3rdPop:
                    case TGAdType3rdCP:
                        IronSource.loadInterstitial();
                        break;
                    default:
                        break;
                }
            }
        }.execute();
    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD sdkAd) {
    }

    @Override
    public boolean couldShow(TGSDKADConfig config) {
        // Starts false, so an unsupported type reports not ready after the warning is logged.
        boolean res = false;
        switch (config.type) {
            case TGAdType3rdAward:
                res = IronSource.isRewardedVideoAvailable();
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                res = IronSource.isInterstitialReady();
                break;
            default:
                // The warning shows config.scene, not the type that was rejected.
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                break;
        }
        return res;
    }

    @Override
    public void setADListener(ITGADListener listener) {
        adListener = listener;
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        rewardVideoADListener = listener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        monitorListener = listener;
    }

    @Override
    public void show(Activity activity, TGSDKAD sdkAd, TGSDKADConfig config) {
        // When nothing is ready, show does nothing and no listener is told.
        if (couldShow(config)) {
            String placement;
            switch (config.type) {
                case TGAdType3rdAward:
                    // An empty or absent placement name shows the default placement; any other
                    // value is passed as it stands to showRewardedVideo(placement).
                    placement = sdkAd.getFromSGPROMO("IronSourceVideoPlacementName");
                    if (TextUtils.isEmpty(placement)) {
                        IronSource.showRewardedVideo();
                    } else {
                        IronSource.showRewardedVideo(placement);
                    }
                    break;
                case TGAdType3rdCP:
                case TGAdType3rdPop:
                    // Same rule for interstitials, with a separate parameter name, so CP and Pop
                    // share one placement.
                    placement = sdkAd.getFromSGPROMO("IronSourceInterstitialPlacementName");
                    if (TextUtils.isEmpty(placement)) {
                        IronSource.showInterstitial();
                    } else {
                        IronSource.showInterstitial(placement);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void back(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
        // Only pause and resume are forwarded to IronSource; the other lifecycle hooks are empty.
        IronSource.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void cleanCache() {

    }

    /**
     * Routes interstitial events: ready goes to the preload listener, load failure to the monitor
     * listener, and show, click and close to the ad listener; opening is only logged.
     */
    InterstitialListener interstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            TGSDKUtil.debug("Ironsource onInterstitialAdReady");
            if (null != preloadListener) {
                // Both CP and Pop loads are reported as a CP load, since one interstitial serves
                // both types.
                preloadListener.onCPADLoaded(name());
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError e) {
            // A load failure reaches only the monitor; the preload listener hears nothing, and
            // nothing here requests a new load.
            TGSDKUtil.debug("Ironsource onInterstitialAdLoadFailed : " + e.getErrorMessage());
            if (null != monitorListener) {
                monitorListener.onADFetchFailed(name(), e.getErrorMessage());
            }
        }

        @Override
        public void onInterstitialAdOpened() {
            TGSDKUtil.debug("Ironsource onInterstitialAdOpened");
        }

        @Override
        public void onInterstitialAdClosed() {
            TGSDKUtil.debug("Ironsource onInterstitialAdClosed");
            if (null != adListener) {
                adListener.onADClose(name());
            }
            // The next interstitial is requested right after close, so a later couldShow can find
            // one ready; its ready event reaches the preload listener again.
            IronSource.loadInterstitial();
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            TGSDKUtil.debug("Ironsource onInterstitialAdShowSucceeded");
            if (null != adListener) {
                adListener.onShowSuccess(name());
            }
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError e) {
            TGSDKUtil.debug("Ironsource onInterstitialAdShowFailed : " + e.getErrorMessage());
            if (null != adListener) {
                adListener.onShowFailed(name(), e.getErrorMessage());
            }
        }

        @Override
        public void onInterstitialAdClicked() {
            TGSDKUtil.debug("Ironsource onInterstitialAdClicked");
            if (null != adListener) {
                adListener.onADClick(name());
            }
        }
    };

    /**
     * For rewarded video, opening rather than starting counts as a successful show, while start
     * and end are only logged.
     */
    RewardedVideoListener rewardedListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdOpened() {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdStarted");
            if (null != adListener) {
                adListener.onShowSuccess(name());
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdClosed");
            if (null != adListener) {
                adListener.onADClose(name());
            }
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            TGSDKUtil.debug("Ironsource onRewardedVideoAvailabilityChanged : " + available);
            // Only a change to available is reported; a change to unavailable is logged and
            // dropped.
            if (null != preloadListener && available) {
                preloadListener.onVideoADLoaded(name());
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdStarted");
        }

        @Override
        public void onRewardedVideoAdEnded() {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdEnded");
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdRewarded");
            // A reward fans out in this order: completion to the ad listener, award success to the
            // reward listener, then a true award to the monitor, each skipped when its listener is
            // null.
            if (null != adListener) {
                adListener.onADComplete(name());
            }
            if (null != rewardVideoADListener) {
                rewardVideoADListener.onADAwardSuccess(name());
            }
            if (null != monitorListener) {
                monitorListener.onADAward(true, name());
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdShowFailed : " + error.getErrorMessage());
            if (null != adListener) {
                adListener.onShowFailed(name(), error.getErrorMessage());
            }
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdClicked");
            if (null != adListener) {
                adListener.onADClick(name());
            }
        }
    };
}
