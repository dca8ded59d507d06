// Stand-in for the mediation host's monitor listener.
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {
    void onADFetchFailed(String name, String error);

    void onADAward(boolean success, String name);

    void onADSkip(String name);
}
