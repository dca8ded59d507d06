// Stand-in for AdColony's SDK, under the name the adapter compiles against: configuring reports
// each given zone available, on the main looper; the network keeps its zones filled.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class s {
    static final List<v> availabilityListeners = new ArrayList<v>();
    static final List<aj> rewardListeners = new ArrayList<aj>();

    public static void a(Activity activity, String clientOptions, String appId, final String... zoneIds) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String zoneId : zoneIds) {
                    for (v listener : availabilityListeners) {
                        listener.onAdColonyAdAvailabilityChange(true, zoneId);
                    }
                }
            }
        });
    }

    public static void a(v listener) {
        availabilityListeners.add(listener);
    }

    public static void a(aj listener) {
        rewardListeners.add(listener);
    }

    public static void a(Activity activity) {
    }

    public static void c() {
    }
}
