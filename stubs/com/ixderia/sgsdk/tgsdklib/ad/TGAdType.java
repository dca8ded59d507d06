// Stand-in for the mediation host's ad types: the four the adapters handle.
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGAdType {
    TGAdType3rdPop, TGAdType3rdCP, TGAdType3rdVideo, TGAdType3rdAward
}
