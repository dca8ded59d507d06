package com.ixderia.sgsdk.adsdk;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Chartboost adapter: the host's adapter interface, implemented by TGSDKADChartboost.
 */
public abstract class TGSDKADChartboostVersion extends ChartboostDelegate implements ITGADSDK {
}
