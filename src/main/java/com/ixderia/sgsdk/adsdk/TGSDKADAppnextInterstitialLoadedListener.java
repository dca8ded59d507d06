/*
 * Forwards Appnext's load-finished callback for the interstitial to the adapter's preload listener
 * as a CP load and logs the placement id; nothing is reported while no preload listener is set.
 */
package com.ixderia.sgsdk.adsdk;

import com.appnext.core.callbacks.OnAdLoaded;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;

class TGSDKADAppnextInterstitialLoadedListener implements OnAdLoaded {

    final TGSDKADAppnext appnext;

    TGSDKADAppnextInterstitialLoadedListener(TGSDKADAppnext appnext) {
        this.appnext = appnext;
    }

    @Override
    public void adLoaded(String placementID) {
        TGSDKUtil.debug("Appnext Interstitial adLoaded : " + placementID);
        if (this.appnext.preloadListener != null) {
            this.appnext.preloadListener.onCPADLoaded(appnext.name());
        }
    }

}
