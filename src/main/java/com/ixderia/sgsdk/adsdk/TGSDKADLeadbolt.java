/*
 * Adapts the Leadbolt AppTracker library to the TGSDK ad interface, mapping CP and Pop types to
 * the "inapp" module and Award and Video types to the "reward" module. The first preload registers
 * this object as the module listener and starts a session, and every preload then caches the
 * module for its type. show displays a cached module or reports failure, and the AppModuleListener
 * callbacks turn module events into calls on the stored listeners. The couldReward flag ties these
 * together: show clears it, onMediaFinished sets it, and onModuleClosed reads it to decide whether
 * a reward is paid.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

public final class TGSDKADLeadbolt extends TGSDKADLeadboltVersion implements AppModuleListener {

    /**
     * The setters and preload ignore null, so once a listener is set it can be replaced but never
     * cleared.
     */
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;
    /**
     * Guards the session start so it runs once per instance, however many preload calls arrive.
     */
    private boolean hasInited = false;

    /**
     * True only when the media finished with a complete view since the latest show.
     */
    private boolean couldReward = false;

    @Override
    public void init(TGSDKAD sdkAd) {

    }

    @Override
    public boolean checkParams(TGSDKAD sdkAd) {
        return TGSDKADSDKFactory.checkADSDKParams(name(), "LeadboltAppKey")
                && checkADSDK(sdkAd);
    }

    @Override
    public boolean checkADSDK(TGSDKAD sdkAd) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(),
                "com.apptracker.android.module.AppModuleActivity");
    }

    @Override
    public String name() {
        return "leadbolt";
    }

    @Override
    public String platformId() {
        return "12";
    }

    @Override
    public void preload(Activity activity, TGSDKAD sdkAd, TGSDKADConfig config,
                        ITGPreloadListener listener) {
        if (null != listener) {
            preloadListener = listener;
        }
        if (!hasInited) {
            hasInited = true;
            // This object is registered before the session starts, so cache events from auto
            // caching reach it.
            AppTracker.setModuleListener(this);
            AppTracker.startSession(activity,
                    sdkAd.getFromSGPROMO("LeadboltAppKey"),
                    AppTracker.ENABLE_AUTO_CACHE);
        }

        /**
         * Get Leadbolt AD id from config.type
         */
        switch (config.type) {
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                AppTracker.loadModuleToCache(activity, "inapp");
                break;
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                AppTracker.loadModuleToCache(activity, "reward");
                break;
            // Other types cache nothing and trigger no callback.
            default:
                break;
        }
    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD sdkAd) {
        // Only modules not already ready are requested again, so a cached ad is kept; both modules
        // are checked, whatever type was preloaded.
        if (!AppTracker.isAdReady("reward")) {
            AppTracker.loadModuleToCache(activity, "reward");
        }
        if (!AppTracker.isAdReady("inapp")) {
            AppTracker.loadModuleToCache(activity, "inapp");
        }
    }

    @Override
    public boolean couldShow(TGSDKADConfig config) {
        // Unsupported types report false, which makes show report "Leadbolt not ready".
        boolean res = false;
        switch (config.type) {
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                res = AppTracker.isAdReady("inapp");
                break;
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                res = AppTracker.isAdReady("reward");
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public void setADListener(ITGADListener listener) {
        if (null != listener) {
            this.listener = listener;
        }
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        if (null != listener) {
            this.rewardAdListener = listener;
        }
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        if (null != listener) {
            this.monitorListener = listener;
        }
    }

    @Override
    public void show(Activity activity, TGSDKAD sdkAd, TGSDKADConfig config) {
        // Cleared before every show, so a complete view from an earlier ad cannot pay a reward for
        // this one; only onMediaFinished sets it again.
        couldReward = false;
        if(couldShow(config)) {
            switch (config.type) {
                case TGAdType3rdCP:
                case TGAdType3rdPop:
                    AppTracker.loadModule(activity, "inapp");
                    break;
                case TGAdType3rdAward:
                case TGAdType3rdVideo:
                    AppTracker.loadModule(activity, "reward");
                    break;
                default:
                    break;
            }
        } else {
            if (listener != null) {
                // On the ready path, success is reported later through onModuleLoaded; this
                // failure is reported at once.
                listener.onShowFailed(name(), "Leadbolt not ready");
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

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {

    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public void onModuleCached(String moduleType) {
        TGSDKUtil.debug("Leadbolt onModuleCached: " + moduleType);
        if (null != preloadListener) {
            // Every cached module, "inapp" included, is reported as a video load, since moduleType
            // is not checked.
            preloadListener.onVideoADLoaded(name());
        }
    }

    @Override
    public void onModuleClicked(String moduleType) {
        TGSDKUtil.debug("Leadbolt onModuleClicked: " + moduleType);
        if (null != listener) {
            listener.onADClick(name());
        }
    }

    @Override
    public void onModuleClosed(String moduleType, boolean clicked) {
        TGSDKUtil.debug("Leadbolt onModuleClosed: " + moduleType);
        // A reward module whose media was watched to the end earns the reward, whether or not it
        // was clicked; closing it before reports a failed award to the reward listener and the
        // monitor. The "inapp" module carries no reward.
        if (null != rewardAdListener && "reward".equals(moduleType)) {
            // For example, after show on a reward module and onMediaFinished(true), closing calls
            // onADAwardSuccess, onADAward(true), onADComplete and onADClose in that order. With
            // onMediaFinished(false) or no call at all, it calls onADAwardFailed, onADAward(false)
            // and onADClose.
            if (couldReward) {
                rewardAdListener.onADAwardSuccess(name());
            } else {
                rewardAdListener.onADAwardFailed(name(), "Leadbolt AD not completed");
            }
        }
        if (null != monitorListener && "reward".equals(moduleType)) {
            if (couldReward) {
                monitorListener.onADAward(true, name());
            } else {
                monitorListener.onADAward(false, name());
            }
        }
        if (null != listener) {
            if (couldReward) {
                listener.onADComplete(name());
            }
            // onADClose is always sent after any completion, whether or not the media was
            // watched to the end.
            listener.onADClose(name());
        }
    }

    @Override
    public void onMediaFinished(boolean viewCompleted) {
        // The value stays as set until the next show clears it.
        couldReward = viewCompleted;
    }

    @Override
    public void onModuleFailed(String moduleType, String message, boolean noAds) {
        // The monitor gets this log text, which holds the module type and the noAds flag but not
        // the library's message.
        String logInfo = "Leadbolt onModuleFailed: " + moduleType + ", " + noAds;
        TGSDKUtil.debug(logInfo);
        if (null != monitorListener) {
            monitorListener.onADFetchFailed(name(), logInfo);
        }
    }

    @Override
    public void onModuleLoaded(String moduleType) {
        TGSDKUtil.debug("Leadbolt onModuleLoaded: " + moduleType);
        if (null != listener) {
            // Module loading is reported to the ad listener as a successful show.
            listener.onShowSuccess(name());
        }
    }
}
