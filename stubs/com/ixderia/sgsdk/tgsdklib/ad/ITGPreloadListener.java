// Stand-in for the mediation host's preload listener.
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener {
    void onCPADLoaded(String name);

    void onVideoADLoaded(String name);
}
