// Stand-in for AdColony's interstitial ad, under the name the adapter compiles against.
package com.jirbo.adcolony;

public final class ac extends u {
    public ac(String zoneId) {
        super(zoneId, false, false);
    }

    public ac a(w adListener) {
        listener = adListener;
        return this;
    }

    public void i() {
        play(false);
    }
}
