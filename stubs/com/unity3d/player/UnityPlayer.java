// Stand-in for Unity's player: the host sets currentActivity; each message sent to a Unity object is
// logged, and sending one with no player running (no current activity) fails.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        if (currentActivity == null) {
            throw new IllegalStateException("no Unity player is running");
        }
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
