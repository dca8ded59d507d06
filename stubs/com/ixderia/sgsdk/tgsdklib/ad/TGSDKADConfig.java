// Stand-in for the mediation host's ad position: its scene and ad type.
package com.ixderia.sgsdk.tgsdklib.ad;

public class TGSDKADConfig {
    public final String scene;
    public final TGAdType type;

    public TGSDKADConfig(String scene, TGAdType type) {
        this.scene = scene;
        this.type = type;
    }
}
