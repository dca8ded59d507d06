// Stand-in for the mediation host's reward listener.
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGRewardVideoADListener {
    void onADAwardSuccess(String name);

    void onADAwardFailed(String name, String error);
}
