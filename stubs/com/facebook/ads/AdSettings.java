// Stand-in for Facebook's ad settings: addTestDevice(hashedId) marks this device a test device,
// clearTestDevices() clears the test devices; both are logged.
package com.facebook.ads;

import android.util.Log;

public final class AdSettings {
    static final String TAG = "FacebookAds";

    public static void addTestDevice(String hashedId) {
        Log.d(TAG, "test device: " + hashedId);
    }

    public static void clearTestDevices() {
        Log.d(TAG, "test devices cleared");
    }
}
