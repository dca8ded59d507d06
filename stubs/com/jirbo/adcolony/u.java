// Stand-in for an AdColony ad, under the name the adapter compiles against: a() shown, b()
// canceled, c() skipped, h() its zone id. A show plays it through; a V4VC ad also rewards.
package com.jirbo.adcolony;

public class u {
    private final String zoneId;
    private boolean shown = false;
    private final boolean canceled;
    private final boolean skipped;
    w listener = null;

    public u(String zoneId, boolean canceled, boolean skipped) {
        this.zoneId = zoneId;
        this.canceled = canceled;
        this.skipped = skipped;
    }

    public boolean a() {
        return shown;
    }

    public boolean b() {
        return canceled;
    }

    public boolean c() {
        return skipped;
    }

    public String h() {
        return zoneId;
    }

    void play(boolean v4vc) {
        shown = true;
        listener.onAdColonyAdStarted(this);
        if (v4vc) {
            for (aj rewardListener : s.rewardListeners) {
                rewardListener.onAdColonyV4VCReward(new ak(true, zoneId));
            }
        }
        listener.onAdColonyAdAttemptFinished(this);
    }
}
