package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Admob adapter: the host's adapter interface, implemented by TGSDKADAdmob.
 */
public abstract class TGSDKADAdmobVersion implements ITGADSDK {
}
