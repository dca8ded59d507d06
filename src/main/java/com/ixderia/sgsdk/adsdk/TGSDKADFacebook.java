/*
 * Adapts Facebook Audience Network interstitial and rewarded-video ads to the TGSDK ad interface.
 * preload stores the activity and chooses a placement id per kind, then builds and loads one ad
 * object of that kind on first use. couldShow and show read readiness from those objects, and the
 * listener callbacks forward load, error, display, click and close events to the TGSDK listeners.
 * After an interstitial is dismissed or a rewarded video is closed, a new object is built from the
 * stored placement and activity. couldReward is cleared by show, set on completion, and read when
 * the rewarded video closes.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

/**
 * Adapter for Facebook placements. Each ad object it builds is given this instance through
 * setAdListener(this), so callbacks for both kinds arrive here.
 */
public class TGSDKADFacebook extends TGSDKADFacebookVersion implements RewardedVideoAdListener, InterstitialAdListener {
    /**
     * Context for each new ad object; set by preload and show, so a rebuild after a close uses the
     * latest activity passed to either.
     */
    Activity activity = null;
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    /**
     * Placement ids are stored so that the fetch methods can rebuild an ad after a close without
     * the config.
     */
    private String interstitialADPlacement = null;
    private InterstitialAd interstitialAd = null;

    private String rewardADPlacement = null;
    private RewardedVideoAd rewardedVideoAd = null;

    /**
     * Set only by onRewardedVideoCompleted and cleared by show; onRewardedVideoClosed uses it to
     * choose between award success and award failure.
     */
    private boolean couldReward = false;

    @Override
    public void init(TGSDKAD config) {

    }

    @Override
    public boolean checkParams(TGSDKAD config) {
        return  TGSDKADSDKFactory.checkADSDKParams(name(), "FacebookPlacementId") &&
                checkADSDK(config);
    }

    @Override
    public boolean checkADSDK(TGSDKAD config) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.facebook.ads.AudienceNetworkActivity");
    }

    @Override
    public String name() {
        return "facebook";
    }

    @Override
    public String platformId() {
        return "15";
    }

    /**
     * Each call replaces the current interstitial object; onAdLoaded matches against the current
     * object, so only its load reaches the preload listener.
     */
    private void fetchInstitialAD() {
        interstitialAd = new InterstitialAd(activity, interstitialADPlacement);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    private void fetchRewardAD() {
        rewardedVideoAd = new RewardedVideoAd(activity, rewardADPlacement);
        rewardedVideoAd.setAdListener(this);
        rewardedVideoAd.loadAd();
    }

    @Override
    public void preload(Activity context, TGSDKAD config, TGSDKADConfig adConfig, ITGPreloadListener listener) {
        if(listener != null)
            preloadListener = listener;
        // Stored before the switch because the fetch methods below build their ad objects with
        // this activity.
        activity = context;

        String hashId;
        // In the debug environment the configured hashed id is added as a test device. A missing
        // or empty value falls back to the literal "HASHED_ID". Outside debug, the test devices
        // are cleared.
        if(TGSDK.getInstance().debugEnv){
            hashId = config.getFromSGPROMO("FacebookHashedId");
            if(hashId == null || hashId.length() == 0)
                hashId = "HASHED_ID";
            AdSettings.addTestDevice(hashId);
        }
        else{
            AdSettings.clearTestDevices();
        }

        // A kind-specific placement id is used when present; only a null lookup falls back to
        // FacebookPlacementId. Example: with no FacebookRewardedPlacementId set, the rewarded ad
        // loads from FacebookPlacementId.
        final String placementId = config.getFromSGPROMO("FacebookPlacementId");
        String subPlacementId;

        switch (adConfig.type){
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                // Only the first preload of each kind builds an object; later preloads of that
                // kind do nothing, and reloading is left to reloadAd and the refetch after a
                // close.
                if(rewardedVideoAd == null){
                    subPlacementId = config.getFromSGPROMO("FacebookRewardedPlacementId");
                    rewardADPlacement = (subPlacementId == null) ? placementId : subPlacementId;
                    fetchRewardAD();
                }
                break;

            case TGAdType3rdCP:
            case TGAdType3rdPop:
                if(interstitialAd == null){
                    subPlacementId = config.getFromSGPROMO("FacebookInterstitialPlacementId");
                    interstitialADPlacement = (subPlacementId == null) ? placementId : subPlacementId;
                    fetchInstitialAD();
                }
                break;
        }
    }

    @Override
    public void reloadAd(Activity context, TGSDKAD config) {
        // Reloads only objects that exist and are not loaded; a kind that was never preloaded
        // stays unfetched here.
        if(rewardedVideoAd != null && !rewardedVideoAd.isAdLoaded())
            rewardedVideoAd.loadAd();
        if(interstitialAd != null && !interstitialAd.isAdLoaded())
            interstitialAd.loadAd();
    }

    @Override
    public boolean couldShow(TGSDKADConfig config) {
        boolean couldShow = false;

        switch (config.type){
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                // Readiness comes from the same isAdLoaded() calls that reloadAd uses to decide
                // whether to fetch again; a kind never preloaded is not ready.
                couldShow = rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
                break;

            case TGAdType3rdCP:
            case TGAdType3rdPop:
                couldShow = interstitialAd != null && interstitialAd.isAdLoaded();
                break;

            default:
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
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
        activity = context;
        // Clears the reward flag before checking readiness, so a failed show also leaves it false.
        couldReward = false;

        // couldShow also guards the show() calls below against a null ad object.
        if(!couldShow(adConfig)){
            if(listener != null)
                listener.onShowFailed(name(), "Facebook AD not ready");
            return;
        }

        switch (adConfig.type){
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                // Both failure forms reach the listener as onShowFailed: a false return from
                // show() gives a fixed message, and an IllegalStateException gives the exception's
                // message.
                try {
                    if(!rewardedVideoAd.show() && listener != null){
                        listener.onShowFailed(name(), "Facebook Reward AD show return false");
                    }
                }
                catch (IllegalStateException e){
                    if(listener != null){
                        listener.onShowFailed(name(), e.getLocalizedMessage());
                    }
                }
                break;

            case TGAdType3rdCP:
            case TGAdType3rdPop:
                try {
                    if(!interstitialAd.show() && listener != null){
                        listener.onShowFailed(name(), "Facebook AD show return false");
                    }
                }
                catch (IllegalStateException e){
                    if(listener != null){
                        listener.onShowFailed(name(), e.getLocalizedMessage());
                    }
                }
                break;
            // Unreachable through couldShow, which returns false for any other type, so no
            // callback is needed here.
            default:
                break;
        }
    }

    @Override
    public void back(Activity context) {
    }

    @Override
    public void onDestroy(Activity context) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause(Activity context) {

    }

    @Override
    public void onResume(Activity context) {

    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onStop(Activity context) {

    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // The same handler serves clicks on both kinds.
        TGSDKUtil.debug("Facebook onAdClicked: " + ad.getPlacementId());
        if(listener != null)
            listener.onADClick(name());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        TGSDKUtil.debug("Facebook onAdLoaded: " + ad.getPlacementId());
        if(preloadListener != null){
            // One onAdLoaded serves both kinds. The loaded ad is matched against each current
            // object, as both kinds may share one placement id, to pick the preload callback.
            if(ad == interstitialAd)
                preloadListener.onCPADLoaded(name());

            if(ad == rewardedVideoAd)
                preloadListener.onVideoADLoaded(name());
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Errors from either kind reach only the monitor listener; the preload listener gets no
        // failure callback.
        final String message = "Facebook onError: " + ad.getPlacementId() + ", " + error.getErrorCode() + " - " + error.getErrorMessage();
        TGSDKUtil.debug(message);
        if(monitorListener != null)
            monitorListener.onADFetchFailed(name(), message);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        TGSDKUtil.debug("Facebook onInterstitialDismissed: " + ad.getPlacementId());
        if(listener != null)
            listener.onADClose(name());

        // Builds and loads a fresh interstitial at once, so the next couldShow can become true
        // without another preload.
        fetchInstitialAD();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        TGSDKUtil.debug("Facebook onInterstitialDisplayed: " + ad.getPlacementId());
        if(listener != null)
            listener.onShowSuccess(name());
    }

    @Override
    public void onRewardedVideoCompleted() {
        TGSDKUtil.debug("Facebook onRewardedVideoCompleted");
        // Sets the flag that the later onRewardedVideoClosed reads; onADComplete and the monitor's
        // true award report are sent here rather than on close.
        couldReward = true;

        if(listener != null)
            listener.onADComplete(name());

        if(monitorListener != null)
            monitorListener.onADAward(true, name());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        TGSDKUtil.debug("Facebook onLoggingImpression: " + ad.getPlacementId());
        // For rewarded videos this is the only onShowSuccess source here. Interstitials report it
        // from onInterstitialDisplayed.
        if(listener != null && ad != interstitialAd)
            listener.onShowSuccess(name());
    }

    @Override
    public void onRewardedVideoClosed() {
        TGSDKUtil.debug("Facebook Reward AD onRewardedVideoClosed");

        // Example: completion before close gives onADAwardSuccess; closing early gives
        // onADAwardFailed plus monitor onADAward(false), and onADClose follows in both cases.
        if(rewardAdListener != null){
            if(couldReward)
                rewardAdListener.onADAwardSuccess(name());
            else{
                rewardAdListener.onADAwardFailed(name(), "Facebook Reward AD could not completed");
                if(monitorListener != null)
                    monitorListener.onADAward(false, name());
            }
        }

        if(listener != null)
            listener.onADClose(name());

        // Replaces the closed rewarded video with a newly loading one from the stored placement.
        fetchRewardAD();
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
