package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Appnext adapter: the host's adapter interface, implemented by TGSDKADAppnext.
 */
public abstract class TGSDKADAppnextVersion implements ITGADSDK {
}
