/*
 * Adapts the AppLovin SDK to the TGSDKAD ad-adapter contract. preload creates one shared SDK
 * instance on first use, then, depending on the requested type, a rewarded interstitial or a
 * regular interstitial dialog, and registers this object as their AppLovin listeners. Each
 * AppLovin callback is translated into calls on up to four listeners supplied through the setters
 * or preload; each may be null and is checked before use. couldShow and show only work after
 * preload has created the matching ad object. Hiding any ad starts a new rewarded preload, so the
 * next rewarded ad can load.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.util.Map;

/**
 * Based on Applovin SDK
 */
public class TGSDKADApplovin extends TGSDKADApplovinVersion
        implements AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdLoadListener, AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener {

    /**
     * Receives show success or failure, click, complete and close events; while null, those events
     * are only logged.
     */
    private ITGADListener listener = null;
    /**
     * Replaced only when preload gets a non-null listener, so a later preload call with null keeps
     * the earlier listener.
     */
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    /**
     * Gets award outcomes and fetch failures; success and failure here mirror what the reward
     * listener is told.
     */
    private ITGADMonitorListener monitorListener = null;

    /**
     * Created and initialized on the first preload, then reused by every ad object below and by
     * reloadAd.
     */
    private AppLovinSdk sdk = null;
    /**
     * Dialog shared by the CP, Pop and Video types; only a CP or Pop preload creates it, so it
     * stays null until then.
     */
    private AppLovinInterstitialAdDialog ad = null;
    /**
     * Rewarded ad for the Award type; created once by preload and then preloaded again after each
     * hide.
     */
    private AppLovinIncentivizedInterstitial rewardAd = null;

    /**
     * This and the next three failure callbacks report to the reward listener with a reason string
     * and to the monitor with false; userRewardVerified is the only path that reports success.
     */
    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onADAwardFailed : userDeclinedToViewAd");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardFailed(name(), "userDeclinedToViewAd");
        }
        if (monitorListener != null) {
            monitorListener.onADAward(false, name());
        }
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map map) {
        TGSDKUtil.debug("applovin onADAwardFailed : userOverQuota");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardFailed(name(), "userOverQuota");
        }
        if (monitorListener != null) {
            monitorListener.onADAward(false, name());
        }
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
        TGSDKUtil.debug("applovin onADAwardFailed : userReqardRejected");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardFailed(name(), "userRewardRejected");
        }
        if (monitorListener != null) {
            monitorListener.onADAward(false, name());
        }
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
        TGSDKUtil.debug("applovin onADAwardSuccess : applovin");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardSuccess(name());
        }
        if (monitorListener != null) {
            monitorListener.onADAward(true, name());
        }
    }

    /**
     * The HTTP-style code is appended to the reason, so a code of 500 yields
     * "validationRequestFailed : 500".
     */
    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int responseCode) {
        TGSDKUtil.debug("applovin onADAwardFailed : validationRequestFailed");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardFailed(name(), "validationRequestFailed : " + responseCode);
        }
        if (monitorListener != null) {
            monitorListener.onADAward(false, name());
        }
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onADClick");
        if (listener != null) {
            listener.onADClick(name());
        }
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin videoPlaybackBegan");
    }

    /**
     * Completion is reported whenever playback ends, whatever percentViewed or fullyWatched say,
     * so a partly watched video still triggers onADComplete.
     */
    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        TGSDKUtil.debug("applovin onADComplete");
        if (listener != null) {
            listener.onADComplete(name());
        }
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onShowSuccess");
        if (listener != null) {
            listener.onShowSuccess(name());
        }
    }

    /**
     * Both ad kinds use this object as display listener, so closing either one starts a new
     * rewarded preload; this runs before the close event so the next ad is already loading.
     */
    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        if (rewardAd != null) {
            rewardAd.preload(this);
        }

        TGSDKUtil.debug("applovin onADClose");
        if (listener != null) {
            listener.onADClose(name());
        }
    }

    /**
     * Shared by both loaders; it does not tell which ad arrived but checks each one's readiness,
     * so one load can report both a video and a CP load when both ads are ready.
     */
    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onVideoADLoaded: " + appLovinAd.getAdIdNumber());
        if (this.preloadListener != null) {
            if (rewardAd != null && rewardAd.isAdReadyToDisplay()) {
                this.preloadListener.onVideoADLoaded(name());
            }
            if (ad != null && ad.isAdReadyToDisplay()) {
                this.preloadListener.onCPADLoaded(name());
            }
        }
    }

    /**
     * Load failures go only to the monitor listener; the preload listener gets no failure call.
     */
    @Override
    public void failedToReceiveAd(int errorCode) {
        TGSDKUtil.debug("applovin failedToReceiveAd : " + errorCode);
        if (monitorListener != null) {
            monitorListener.onADFetchFailed(name(), "applovin failedToReceiveAd : " + errorCode);
        }
    }

    @Override
    public void init(TGSDKAD generalSDK) {
        //do nothing
    }

    /**
     * Requires the "ApplovinSDKKey" parameter first, then the activity check; a false from either
     * stops the check.
     */
    @Override
    public boolean checkParams(TGSDKAD generalSDK) {
        if (!TGSDKADSDKFactory.checkADSDKParams(name(), "ApplovinSDKKey")) {
            return false;
        }

        if (!checkADSDK(generalSDK)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean checkADSDK(TGSDKAD generalSDK) {
        // Hands the AppLovin interstitial activity class name to the factory's activity check.
        if (!TGSDKADSDKFactory.checkADSDKActivity(name(), "com.applovin.adview.AppLovinInterstitialActivity")) {
            return false;
        }
        return true;
    }

    @Override
    public String name() {
        return "applovin";
    }

    @Override
    public String platformId() {
        // Fixed identifier string, returned as is.
        return "6";
    }

    /**
     * The SDK settings ask AppLovin to auto-preload interstitial sizes of the regular and reward
     * types. The Award branch starts a preload on every call. The CP and Pop branches make no load
     * call of their own; they only build the dialog and wire its listeners on the first call. Any
     * other type, including Video, logs a warning and creates nothing.
     */
    @Override
    public void preload(Activity activity, TGSDKAD generalSDK, TGSDKADConfig config, ITGPreloadListener listener) {
        if (listener != null) {
            this.preloadListener = listener;
        }
        if (sdk == null) {
            String appKey = generalSDK.getFromSGPROMO("ApplovinSDKKey");
            AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings();
            appLovinSdkSettings.setAutoPreloadSizes("INTER");
            appLovinSdkSettings.setAutoPreloadTypes("REGULAR,REWARD");
            // The SDK key comes from the "ApplovinSDKKey" parameter, and the activity serves as
            // the context for both getInstance and initialize.
            sdk = AppLovinSdk.getInstance(appKey, appLovinSdkSettings, activity);
            sdk.initialize(appKey, appLovinSdkSettings, activity);
        }
        switch (config.type) {
            case TGAdType3rdAward:
                if (rewardAd == null) {
                    rewardAd = AppLovinIncentivizedInterstitial.create(sdk);
                }
                rewardAd.preload(this);
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                if (ad == null) {
                    ad = AppLovinInterstitialAd.create(sdk, activity);
                    ad.setAdClickListener(this);
                    ad.setAdDisplayListener(this);
                    ad.setAdLoadListener(this);
                    ad.setAdVideoPlaybackListener(this);
                }
                break;
            default:
                TGSDKUtil.warning("applovin unknow ad type");
                break;
        }
    }

    /**
     * Touches only objects that preload has already created. The rewarded ad is preloaded again,
     * while an existing dialog is replaced by a new one built from the given activity, with the
     * same four listeners.
     */
    @Override
    public void reloadAd(Activity activity, TGSDKAD generalSDK) {
        if (rewardAd != null) {
            rewardAd.preload(this);
        }
        if (ad != null) {
            ad = AppLovinInterstitialAd.create(sdk, activity);
            ad.setAdClickListener(this);
            ad.setAdDisplayListener(this);
            ad.setAdLoadListener(this);
            ad.setAdVideoPlaybackListener(this);
        }
    }

    /**
     * Video is accepted here and in show and shares the dialog with CP and Pop, so for Video the
     * result depends on an earlier CP or Pop preload; any other type logs a warning naming
     * config.scene and returns false.
     */
    @Override
    public boolean couldShow(TGSDKADConfig config) {
        boolean couldShow = false;
        switch (config.type) {
            case TGAdType3rdAward:
                couldShow = rewardAd != null && rewardAd.isAdReadyToDisplay();
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
            case TGAdType3rdVideo:
                couldShow =  ad!=null && ad.isAdReadyToDisplay();
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                break;
        }
        return couldShow;
    }

    @Override
    public void setADListener(ITGADListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        this.rewardAdListener = listener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        monitorListener = listener;
    }

    /**
     * An ad that is not ready fails through onShowFailed with name() as the source. The inner
     * readiness checks repeat that test, and their failure report carries an empty source name.
     */
    @Override
    public void show(Activity activity, TGSDKAD generalSDK, TGSDKADConfig config) {
        if (!couldShow(config)) {
            if (listener != null) {
                listener.onShowFailed(name(), name() + " not ready");
            }
            return;
        }
        if (TGAdType.TGAdType3rdAward == config.type) {
            if (rewardAd.isAdReadyToDisplay()) {
                // This object is passed as each of the four listener arguments, so reward,
                // playback, display and click events reach the callbacks above.
                rewardAd.show(activity, this, this, this, this);
            } else if (listener != null) {
                listener.onShowFailed("", "applovin not ready");
            }
        } else if (TGAdType.TGAdType3rdVideo == config.type
                || TGAdType.TGAdType3rdCP == config.type
                || TGAdType.TGAdType3rdPop == config.type) {
            if (ad.isAdReadyToDisplay()) {
                ad.show();
            } else if (listener != null) {
                listener.onShowFailed("", "applovin not ready");
            }
        }
    }

    /**
     * back and the activity hooks that follow leave sdk, ad and rewardAd untouched.
     */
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

    /**
     * Only logs; no cached ads are discarded.
     */
    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

}
