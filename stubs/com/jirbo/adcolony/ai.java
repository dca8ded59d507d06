// Stand-in for AdColony's V4VC (rewarded) ad, under the name the adapter compiles against.
package com.jirbo.adcolony;

public final class ai extends u {
    public ai(String zoneId) {
        super(zoneId, false, false);
    }

    public ai a(w adListener) {
        listener = adListener;
        return this;
    }

    public void m() {
        play(true);
    }
}
