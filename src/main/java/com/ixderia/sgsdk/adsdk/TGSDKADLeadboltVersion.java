package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Leadbolt adapter: the host's adapter interface, implemented by TGSDKADLeadbolt.
 */
public abstract class TGSDKADLeadboltVersion implements ITGADSDK {
}
