package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Facebook adapter: the host's adapter interface, implemented by TGSDKADFacebook.
 */
public abstract class TGSDKADFacebookVersion implements ITGADSDK {
}
