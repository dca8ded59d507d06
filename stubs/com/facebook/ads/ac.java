// Stand-in for Facebook's rewarded video, under the name the adapter compiles against:
// a(listener), b() loads and fills at once, d() is loaded, c() shows the loaded ad through and
// returns whether it did.
package com.facebook.ads;

import android.content.Context;

public final class ac implements a_2 {
    private final String placementId;
    private ad listener = null;
    private boolean loaded = false;

    public ac(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String a() {
        return placementId;
    }

    public void a(ad adListener) {
        listener = adListener;
    }

    public void b() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean d() {
        return loaded;
    }

    public boolean c() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
        return true;
    }
}
