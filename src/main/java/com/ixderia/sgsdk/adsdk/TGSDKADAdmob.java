/*
 * Adapts the Google Mobile Ads SDK to the TGSDK ad interface for three slots: a video slot and an
 * interstitial slot, both backed by InterstitialAd, and a rewarded slot backed by RewardedVideoAd.
 * preload creates each ad object on its first request, attaches a listener and starts a load.
 * couldShow and show then dispatch on the position type to that same object. Load, open, click and
 * close events return through this class's RewardedVideoAdListener methods or the inner
 * AdMobInterstitialAdListener, and are passed on to the registered preload, ad, reward and monitor
 * listeners. Closing any ad asks for another load.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

/**
 * Registers itself as the rewarded-video listener, so reward events arrive on this instance's
 * callback methods below.
 */
public final class TGSDKADAdmob extends TGSDKADAdmobVersion implements RewardedVideoAdListener {
    private RewardedVideoAd rewardedVideoAd = null;

    /**
     * The interstitial and video slots both use InterstitialAd, and the inner listener tells them
     * apart by comparing references against these two fields.
     */
    InterstitialAd interstitialAd = null;
    InterstitialAd videoAd = null;

    private String rewardedUnitId = null;
    /**
     * Guards isRewardedVideoAdLoading, which is read and written from fetchRewardedAd and from the
     * load callbacks.
     */
    private final Object rewardedVideoAdLock = new Object();
    /**
     * Set when a rewarded load is issued and cleared by onRewardedVideoAdLoaded or
     * onRewardedVideoAdFailedToLoad; while it is set, fetchRewardedAd issues no new load.
     */
    private boolean isRewardedVideoAdLoading = false;
    /**
     * Reset on every show and set by onRewarded; onRewardedVideoAdClosed reads it to choose
     * between the award success and award failure callbacks.
     */
    private boolean couldReward = false;
    /**
     * Makes MobileAds.initialize run only on the first preload.
     */
    private boolean hasInited = false;
    /**
     * Uses two separate instances so each one can record, in its ad field, which InterstitialAd it
     * is attached to.
     */
    private final AdMobInterstitialAdListener adMobInterstitialAdListener = new AdMobInterstitialAdListener(this);
    private final AdMobInterstitialAdListener adMobVideoAdListener = new AdMobInterstitialAdListener(this);



    ITGADListener           adListener = null;
    ITGPreloadListener      preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    ITGADMonitorListener    monitorListener = null;


    /**
     * Maps the four AdRequest error codes to their constant names for log and monitor messages,
     * e.g. ERROR_CODE_NO_FILL gives "ERROR_CODE_NO_FILL"; any other code yields "UNKNOW".
     */
    final String formatErrorCode(int errorCode) {
        return errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR ? "ERROR_CODE_INTERNAL_ERROR" :
                errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST ? "ERROR_CODE_INVALID_REQUEST" :
                        errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR ? "ERROR_CODE_NETWORK_ERROR" :
                                errorCode == AdRequest.ERROR_CODE_NO_FILL ? "ERROR_CODE_NO_FILL" : "UNKNOW";
    }

    @Override
    public void init(TGSDKAD adCfg) {

    }

    @Override
    public boolean checkParams(TGSDKAD adCfg) {
        // Passes when at least one of the three unit-id keys passes, the app-id key passes too,
        // and checkADSDK passes; the && chain stops early, so checkADSDK is not called when the
        // parameter checks fail.
        return (TGSDKADSDKFactory.checkADSDKParams(name(), "AdMobInterstitialUnitId") ||
                TGSDKADSDKFactory.checkADSDKParams(name(), "AdMobVideoUnitId") ||
        TGSDKADSDKFactory.checkADSDKParams(name(), "AdMobRewardedUnitId")) &&
                TGSDKADSDKFactory.checkADSDKParams(name(), "AdMobAppId") && checkADSDK(adCfg);
    }

    @Override
    public boolean checkADSDK(TGSDKAD adCfg) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(),"com.google.android.gms.ads.AdActivity");
    }

    @Override
    public String name() {
        return "admob";
    }

    @Override
    public String platformId() {
        return "21";
    }

    final void fetchInterstitialAd() {
        // No request is made when an ad is already loaded; interstitialAd starts as null, so this
        // needs preload to have created it first.
        if (!interstitialAd.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
        }
    }

    final void fetchVideoAd() {
        if (!videoAd.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            videoAd.loadAd(builder.build());
        }
    }

    /**
     * The flag is checked and set under the lock so that two callers cannot both issue a load; it
     * is cleared by the load callbacks, not here.
     */
    private void fetchRewardedAd() {
        synchronized (rewardedVideoAdLock) {
            if (!isRewardedVideoAdLoading) {
                isRewardedVideoAdLoading = true;

                Bundle extras = new Bundle();
                extras.putBoolean("_noRefresh", true);

                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                // Uses the unit id stored by the most recent award preload; rewardedVideoAd must
                // already exist.
                rewardedVideoAd.loadAd(rewardedUnitId, request);
            }
        }
    }



    @Override
    public void preload(Activity activity, TGSDKAD adCfg, TGSDKADConfig positionCfg, ITGPreloadListener cb) {
        // A null callback keeps the preload listener already registered rather than clearing it.
        if (cb != null) {
            preloadListener = cb;
        }

        if (!hasInited) {
            hasInited = true;
            // Takes the app id from the first preload's adCfg; ids passed in later calls are not
            // used.
            MobileAds.initialize(activity, adCfg.getFromSGPROMO("AdMobAppId"));
        }

        switch (positionCfg.type) {

            case TGAdType3rdVideo:

                // Created once, bound to the activity of the first video preload; later preloads
                // only ask for a load.
                if (videoAd == null) {
                    videoAd = new InterstitialAd(activity);
                    videoAd.setAdUnitId(adCfg.getFromSGPROMO("AdMobVideoUnitId"));
                    adMobVideoAdListener.ad = videoAd;
                    videoAd.setAdListener(adMobVideoAdListener);
                }

                fetchVideoAd();
                break;

            case TGAdType3rdAward:
                // Overwritten on every award preload, so the next fetch uses the latest config's
                // unit id, while the ad instance itself is created only once.
                rewardedUnitId = adCfg.getFromSGPROMO("AdMobRewardedUnitId");
                if (rewardedVideoAd == null) {
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                    rewardedVideoAd.setRewardedVideoAdListener(this);
                }
                fetchRewardedAd();
                break;

            case TGAdType3rdCP:
            case TGAdType3rdPop:

                if (interstitialAd == null) {
                    interstitialAd = new InterstitialAd(activity);
                    interstitialAd.setAdUnitId(adCfg.getFromSGPROMO("AdMobInterstitialUnitId"));
                    adMobInterstitialAdListener.ad = interstitialAd;
                    interstitialAd.setAdListener(adMobInterstitialAdListener);
                }

                fetchInterstitialAd();
                break;
            default:
                break;
        }

    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD configName) {

    }

    @Override
    public boolean couldShow(TGSDKADConfig positionCfg) {
        // Any call from a thread other than the main looper's thread returns false, whatever the
        // load state.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            switch (positionCfg.type) {
                case TGAdType3rdVideo:

                    if (videoAd != null) {
                        return videoAd.isLoaded();
                    }

                    break;
                case TGAdType3rdAward:
                    if (rewardedVideoAd != null) {
                        return rewardedVideoAd.isLoaded();
                    }
                    break;
                case TGAdType3rdCP:
                case TGAdType3rdPop:
                    if (interstitialAd != null) {
                        return interstitialAd.isLoaded();
                    }
                    break;
                default:
                    // An unsupported type is logged with its scene and falls through to false.
                    TGSDKUtil.warning(name() + " not support [" + positionCfg.scene + "] AD type");
                    break;
            }
        }
        return false;
    }

    @Override
    public void setADListener(ITGADListener cb) {
        if (cb != null) {
            adListener = cb;
        }
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener cb) {
        if (cb != null) {
            rewardAdListener = cb;
        }
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener cb) {
        if (cb != null) {
            monitorListener = cb;
        }
    }

    @Override
    public void show(Activity activity, TGSDKAD adCfg, TGSDKADConfig positionCfg) {
        // Cleared before showing so that a reward from an earlier rewarded view cannot carry over
        // into this view's close handling.
        couldReward = false;

        // Because show goes through couldShow, a call made off the main thread or before a load
        // completes reports onShowFailed instead of showing.
        if (couldShow(positionCfg)) {
            switch (positionCfg.type) {
                case TGAdType3rdVideo:
                    videoAd.show();
                    break;
                case TGAdType3rdAward:
                    rewardedVideoAd.show();
                    break;
                case TGAdType3rdCP:
                case TGAdType3rdPop:
                    interstitialAd.show();
                    break;
                default:
                    break;
            }
        } else {
            if (adListener != null) {
                adListener.onShowFailed(name(), "couldShow return false");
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
        // Only the rewarded ad is forwarded the pause and resume lifecycle calls; the
        // InterstitialAd slots get none here.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(activity);
        }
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
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        TGSDKUtil.debug("AdMob onRewardedVideoAdLoaded");
        if (preloadListener != null) {
            preloadListener.onVideoADLoaded(name());
        }

        // Clearing the flag lets the next fetchRewardedAd, such as the one made on close, issue a
        // new load.
        synchronized (rewardedVideoAdLock) {
            isRewardedVideoAdLoading = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        TGSDKUtil.debug("AdMob onRewardedVideoAdOpened");
        if (adListener != null) {
            adListener.onShowSuccess(name());
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        TGSDKUtil.debug("AdMob onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        TGSDKUtil.debug("AdMob onRewardedVideoAdClosed");
        // Requests the next rewarded ad before reporting how this view ended.
        fetchRewardedAd();

        if (rewardAdListener != null) {
            // If onRewarded fired during this view, the calls run onADAwardSuccess, onADComplete,
            // onADClose; otherwise they run onADAwardFailed, monitor onADAward(false) (only when a
            // reward listener is set), onADSkip, onADClose.
            if (couldReward) {
                rewardAdListener.onADAwardSuccess(name());
            } else {
                rewardAdListener.onADAwardFailed(name(),"couldReward is false");
                if (monitorListener != null) {
                    monitorListener.onADAward(false, name());
                }
            }
        }

        if (monitorListener != null) {
            if (!couldReward) {
                monitorListener.onADSkip(name());
            }
        }

        if (adListener != null) {
            if (couldReward) {
                adListener.onADComplete(name());
            }
            adListener.onADClose(name());
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        TGSDKUtil.debug("AdMob onRewarded");
        // Only records the reward; the success callbacks to the reward and ad listeners wait for
        // the close event, and the monitor hears onADAward(true) now.
        couldReward = true;

        if (monitorListener != null) {
            monitorListener.onADAward(true,name());
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        TGSDKUtil.debug("AdMob onRewardedVideoAdLeftApplication");
        if (adListener != null) {
            // Leaving the application is reported to the ad listener as a click.
            adListener.onADClick(name());
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        String emsg = "AdMob onRewardedVideoAdFailedToLoad " + formatErrorCode(errorCode);
        TGSDKUtil.debug(emsg);
        if (monitorListener != null) {
            monitorListener.onADFetchFailed(name(),emsg);
        }
        // Also clears the loading flag so that a later preload or close can retry; no retry is
        // scheduled from here.
        synchronized (rewardedVideoAdLock) {
            isRewardedVideoAdLoading = false;
        }
    }

    /**
     * Forwards InterstitialAd events for either the interstitial slot or the video slot; which
     * slot it serves is decided when each event arrives, by comparing its ad field with the
     * adapter's fields.
     */
    final class AdMobInterstitialAdListener extends AdListener {



        final TGSDKADAdmob admob;
        /**
         * Set by preload right after the matching InterstitialAd is created and before the
         * listener is attached.
         */
        InterstitialAd ad = null;

        AdMobInterstitialAdListener(TGSDKADAdmob admob) {
            this.admob = admob;
        }

        @Override
        public void onAdLoaded() {
            if (admob.preloadListener != null) {
                // A load on the interstitial reports onCPADLoaded and a load on the video reports
                // onVideoADLoaded; if ad matches neither field, nothing is reported.
                if (ad == admob.interstitialAd) {
                    admob.preloadListener.onCPADLoaded(admob.name());
                } else if (ad == admob.videoAd){
                    admob.preloadListener.onVideoADLoaded(admob.name());
                }
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // There is no loading flag to reset on this path; the next preload calls loadAd again
            // while the ad is not loaded.
            String emsg = "AdMob onAdFailedToLoad " + admob.formatErrorCode(errorCode);
            TGSDKUtil.debug(emsg);
            if (admob.monitorListener != null) {
                admob.monitorListener.onADFetchFailed(admob.name(),emsg);
            }
        }

        @Override
        public void onAdOpened() {
            TGSDKUtil.debug("AdMob onAdOpened");
            if (admob.adListener != null) {
                admob.adListener.onShowSuccess(admob.name());
            }
        }

        @Override
        public void onAdLeftApplication() {
            TGSDKUtil.debug("AdMob onAdLeftApplication");
            if (admob.adListener != null) {
                admob.adListener.onADClick(admob.name());
            }
        }

        @Override
        public void onAdClosed() {
            TGSDKUtil.debug("AdMob onAdClosed");
            // Reloads whichever slot this listener serves, then reports the close.
            if (ad == admob.interstitialAd) {
                admob.fetchInterstitialAd();
            } else if (ad == admob.videoAd) {
                admob.fetchVideoAd();
            }
            if (admob.adListener != null) {
                admob.adListener.onADClose(admob.name());
            }
        }

    }

}
