/*
 * Adapts the AdColony library to this SDK's ad-network interface. checkParams and checkADSDK
 * confirm the config keys, the Play Services class and the fullscreen activity. preload reads the
 * zone ids from adCfg once and passes them, with this object, to the s.a calls. The availability
 * callback then sets the per-zone flags that couldShow reads, and show refuses to play while the
 * matching flag is false. Playback and reward callbacks are forwarded to the listeners stored by
 * the setters, so those setters and preload must run before show.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jirbo.adcolony.ac;
import com.jirbo.adcolony.ai;
import com.jirbo.adcolony.aj;
import com.jirbo.adcolony.ak;
import com.jirbo.adcolony.al;
import com.jirbo.adcolony.s;
import com.jirbo.adcolony.u;
import com.jirbo.adcolony.v;
import com.jirbo.adcolony.w;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

public class TGSDKADAdcolony extends TGSDKADAdcolonyVersion implements aj, v, w {

	/**
	 * Any of these may be null, and every callback checks before calling one.
	 */
	private ITGADListener listener = null;
	private ITGPreloadListener preloadListener = null;
	private ITGRewardVideoADListener rewardAdListener = null;
	private ITGADMonitorListener monitorListener = null;

	/**
	 * Stay null until the first successful preload and are matched case-insensitively in
	 * onAdColonyAdAvailabilityChange.
	 */
	private String incentivizedZoneId = null;
	private String interstitialZoneId = null;
	private String videoZoneId = null;

	/**
	 * Only onAdColonyAdAvailabilityChange changes these, so each stays false until its zone is
	 * reported available.
	 */
	private boolean incentivizedCouldShow = false;
	private boolean interstitialCouldShow = false;
	private boolean videoAdCouldShow = false;

	/**
	 * Looks the class up by name instead of referencing it, so a missing library gives a warning
	 * and false rather than a class-loading error.
	 */
	private boolean checkGMS() {
		ClassLoader classLoader = getClass().getClassLoader();
		try {
			classLoader.loadClass("com.google.android.gms.ads.identifier.AdvertisingIdClient");
			return true;
		} catch (ClassNotFoundException e) {
			TGSDKUtil.warning("AdColony require Google Play Service Library to run");
			return false;
		}
	}

	@Override
	public void init(TGSDKAD param) {
	}

	@Override
	public boolean checkParams(TGSDKAD param) {
		// The && chain stops at the first missing key. The video zone key is not required because
		// preload falls back to the interstitial zone.
		return TGSDKADSDKFactory.checkADSDKParams(name(), "AdcolonyAppId")
				&& TGSDKADSDKFactory.checkADSDKParams(name(), "AdcolonyInterstitialZoneId")
				&& TGSDKADSDKFactory.checkADSDKParams(name(), "AdcolonyIncentivizedZoneId")
				&& checkADSDK(param);
	}

	@Override
	public boolean checkADSDK(TGSDKAD param) {
		return checkGMS() && TGSDKADSDKFactory.checkADSDKActivity(name(), "com.jirbo.adcolony.AdColonyFullscreen");
	}

	@Override
	public String name() {
		return "adcolony";
	}

	@Override
	public String platformId() {
		return "4";
	}

	private boolean hasInited = false;

	@Override
	public void preload(Activity activity, TGSDKAD adCfg, TGSDKADConfig config, ITGPreloadListener preloadListener) {

		// A null argument keeps the previously stored listener instead of clearing it.
		if (null != preloadListener) {
			this.preloadListener = preloadListener;
		}

		if (!hasInited) {
			// The flag is set before the Play Services check, so if that check fails or throws,
			// later preloads do nothing, the zone ids stay null and couldShow stays false.
			hasInited = true;
			try {
				//检查 Google Play Service SDK
				int playServiceErrorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
				if (playServiceErrorCode != ConnectionResult.SUCCESS) {
					return;
				}
			} catch (Throwable t) {
				return;
			}

			String appId = adCfg.getFromSGPROMO("AdcolonyAppId");
			interstitialZoneId = adCfg.getFromSGPROMO("AdcolonyInterstitialZoneId");
			incentivizedZoneId = adCfg.getFromSGPROMO("AdcolonyIncentivizedZoneId");
			videoZoneId = adCfg.getFromSGPROMO("AdcolonyVideoZoneId");
			// For example, an empty AdcolonyVideoZoneId gives videoZoneId the interstitial id, so
			// one availability report for that id sets both interstitialCouldShow and
			// videoAdCouldShow.
			if (null == videoZoneId || videoZoneId.length() == 0) {
				videoZoneId = interstitialZoneId;
			}
			// The next two calls pass this object as its v and aj types, whose callback methods
			// appear below.
			s.a(activity, null, appId, interstitialZoneId, incentivizedZoneId, videoZoneId);
			s.a((v) this);
			s.a((aj) this);
		}

	}

	@Override
	public void reloadAd(Activity activity, TGSDKAD adCfg) {
	}

	@Override
	public boolean couldShow(TGSDKADConfig config) {
		// CP and Pop both use the interstitial zone, and any other type is warned about and
		// reported as not showable.
		switch (config.type) {
			case TGAdType3rdCP:
			case TGAdType3rdPop: {
				return interstitialCouldShow;
			}
			case TGAdType3rdAward: {
				return incentivizedCouldShow;
			}
			case TGAdType3rdVideo: {
				return videoAdCouldShow;
			}
			default: {
				TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
				return false;
			}
		}
	}

	@Override
	public void setADListener(ITGADListener l) {
		listener = l;
	}

	@Override
	public void setRewardVideoADListener(ITGRewardVideoADListener l) {
		rewardAdListener = l;
	}

	@Override
	public void setADMonitorListener(ITGADMonitorListener l) {
		monitorListener = l;
	}

	@Override
	public void show(final Activity activity, TGSDKAD adCfg, TGSDKADConfig config) {

		// Reports failure through the listener and returns without building any ad object.
		if (!couldShow(config)) {
			if (null != listener) {
				listener.onShowFailed(name(), "not ready");
			}
			return;
		}

		switch (config.type) {
			case TGAdType3rdCP:
			case TGAdType3rdPop: {
				// A new object is built from the stored zone id on every show. The video case
				// calls b rather than a.
				ac interstitialAd = new ac(interstitialZoneId).a(this);
				interstitialAd.i();
				break;
			}
			case TGAdType3rdAward: {
				ai incentiveAd = new ai(incentivizedZoneId).a(this);
				incentiveAd.m();
				break;
			}
			case TGAdType3rdVideo: {
				al videoAd = new al(videoZoneId).b(this);
				videoAd.i();
				break;
			}
			default: {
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
		// Only pause and resume are forwarded to s. The other lifecycle hooks do nothing.
		s.c();
	}

	@Override
	public void onResume(Activity activity) {
		s.a(activity);
	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onAdColonyV4VCReward(ak adcolonyRewardEvent) {
		TGSDKUtil.debug("Adcolony onAdColonyV4VCReward: " + adcolonyRewardEvent.b());
		if (null != rewardAdListener) {
			// When no reward listener is set, the monitor is not told about the reward either.
			if (adcolonyRewardEvent.a()) {
                // 成功
                rewardAdListener.onADAwardSuccess(name());
                if (null != monitorListener) {
                    monitorListener.onADAward(true, name());
                }
            } else {
                // 失败
                rewardAdListener.onADAwardFailed(name(), "");
                if (null != monitorListener) {
                    monitorListener.onADAward(false, name());
                }
            }
		}
	}

	@Override
	public void onAdColonyAdAttemptFinished(u ad) {
		TGSDKUtil.debug("Adcolony onAdColonyAdAttemptFinished: " + ad.h() +
				" with canceled:" + ad.b() + " skipped:" + ad.c() + " shown:" + ad.a());
		if (null != listener) {
			// If either value logged as canceled or skipped is true, only the monitor's onADSkip
			// fires. Otherwise onADComplete fires. In both cases onADClose follows. With no
			// listener set, nothing is reported, not even to the monitor.
			if (ad.b() || ad.c()) {
				// 取消或者跳过、跳过最终会执行close
				if (null != monitorListener) {
					monitorListener.onADSkip(name());
				}
			} else {
				listener.onADComplete(name());
			}
			listener.onADClose(name());
		}
	}

	@Override
	public void onAdColonyAdStarted(u ad) {
		TGSDKUtil.debug("Adcolony onAdColonyAdStarted" + ad.h());
		if (null != listener) {
			listener.onShowSuccess(name());
		}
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
	public void onAdColonyAdAvailabilityChange(boolean available, String zoneId) {

		TGSDKUtil.debug("Adcolony onAdColonyAdAvailabilityChange: " + zoneId + ", " + available);
		// Check the availability of the Ad information passed back
		if (null == zoneId) {
			return;
		}

		// The incentivized and interstitial checks are exclusive. A false report only clears the
		// flag, and only a true report notifies the preload listener.
		if (null != incentivizedZoneId && zoneId.equalsIgnoreCase(incentivizedZoneId)) {
			//激励视频广告
			incentivizedCouldShow = available;
			if (incentivizedCouldShow && null != preloadListener) {
				preloadListener.onVideoADLoaded(name());
			}
		} else if (null != interstitialZoneId && zoneId.equalsIgnoreCase(interstitialZoneId)) {
			//插页广告
			interstitialCouldShow = available;
			if (interstitialCouldShow && null != preloadListener) {
				preloadListener.onCPADLoaded(name());
			}
		}
		// The video zone may share the interstitial zone id, so it is matched on its own.
		if (null != videoZoneId && zoneId.equalsIgnoreCase(videoZoneId)) {
			//视频广告
			videoAdCouldShow = available;
			// The incentivized zone also reports through onVideoADLoaded. With a shared
			// interstitial id, one report fires both onCPADLoaded and onVideoADLoaded.
			if (videoAdCouldShow && null != preloadListener) {
				preloadListener.onVideoADLoaded(name());
			}
		}
	}
}
