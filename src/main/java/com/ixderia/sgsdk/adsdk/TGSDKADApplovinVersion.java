package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Applovin adapter: the host's adapter interface, implemented by TGSDKADApplovin.
 */
public abstract class TGSDKADApplovinVersion implements ITGADSDK {
}
