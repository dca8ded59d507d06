package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Adcolony adapter: the host's adapter interface, implemented by TGSDKADAdcolony.
 */
public abstract class TGSDKADAdcolonyVersion implements ITGADSDK {
}
