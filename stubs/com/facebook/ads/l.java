// Stand-in for Facebook's interstitial, under the name the adapter compiles against: a(listener),
// b() loads and fills at once, c() is loaded, d() shows the loaded ad through and returns whether
// it did.
package com.facebook.ads;

import android.content.Context;

public final class l implements a_2 {
    private final String placementId;
    private n listener = null;
    private boolean loaded = false;

    public l(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String a() {
        return placementId;
    }

    public void a(n adListener) {
        listener = adListener;
    }

    public void b() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean c() {
        return loaded;
    }

    public boolean d() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
