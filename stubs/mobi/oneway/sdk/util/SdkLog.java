// Stand-in for the ad SDK core's log: writes through android.util.Log.
package mobi.oneway.sdk.util;

import android.util.Log;

public final class SdkLog {
    static final String TAG = "OnewaySdk";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void exception(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
