// Stand-in for AdColony's V4VC reward listener, under the name the adapter compiles against.
package com.jirbo.adcolony;

public interface aj {
    void onAdColonyV4VCReward(ak reward);
}
