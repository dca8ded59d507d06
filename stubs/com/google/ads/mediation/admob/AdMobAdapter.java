// Stand-in for AdMob's mediation adapter class, named for its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
