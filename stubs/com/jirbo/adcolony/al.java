// Stand-in for AdColony's video ad, under the name the adapter compiles against.
package com.jirbo.adcolony;

public final class al extends u {
    public al(String zoneId) {
        super(zoneId, false, false);
    }

    public al b(w adListener) {
        listener = adListener;
        return this;
    }

    public void i() {
        play(false);
    }
}
