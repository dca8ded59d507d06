package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Ironsource adapter: the host's adapter interface, implemented by TGSDKADIronsource.
 */
public abstract class TGSDKADIronsourceVersion implements ITGADSDK {
}
