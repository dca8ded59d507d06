/*
 * Forwards Appnext's load-finished callback for the full-screen video to the adapter's preload
 * listener as a video load and logs the placement id; nothing is reported while no preload
 * listener is set.
 */
package com.ixderia.sgsdk.adsdk;

import com.appnext.core.callbacks.OnAdLoaded;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;

class TGSDKADAppnextFullscreenVideoLoadedListener implements OnAdLoaded {

    final TGSDKADAppnext appnext;

    TGSDKADAppnextFullscreenVideoLoadedListener(TGSDKADAppnext appnext) {
        this.appnext = appnext;
    }

    @Override
    public void adLoaded(String placementID) {
        TGSDKUtil.debug("Appnext FullscreenVideo adLoaded : " + placementID);
        if (this.appnext.preloadListener != null) {
            this.appnext.preloadListener.onVideoADLoaded(appnext.name());
        }
    }

}
