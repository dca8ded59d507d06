// Stand-in for Facebook's ad settings, under the name the adapter compiles against: a(hashedId)
// marks this device a test device, a() clears the test devices; both are logged.
package com.facebook.ads;

import android.util.Log;

public final class e {
    static final String TAG = "FacebookAds";

    public static void a(String hashedId) {
        Log.d(TAG, "test device: " + hashedId);
    }

    public static void a() {
        Log.d(TAG, "test devices cleared");
    }
}
