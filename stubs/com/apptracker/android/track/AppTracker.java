// Stand-in for Leadbolt's SDK: caching a module fills it at once, loading a cached module shows
// its media through to the end and closes it without a click (whether the user clicks is the user's).
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public final class AppTracker {
    public static final boolean ENABLE_AUTO_CACHE = true;

    private static AppModuleListener listener = null;
    private static final Set<String> cached = new HashSet<String>();

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String appKey, boolean autoCache) {
    }

    public static void loadModuleToCache(Context context, String moduleType) {
        cached.add(moduleType);
        listener.onModuleCached(moduleType);
    }

    public static boolean isAdReady(String moduleType) {
        return cached.contains(moduleType);
    }

    public static void loadModule(Context context, String moduleType) {
        if (cached.remove(moduleType)) {
            listener.onModuleLoaded(moduleType);
            listener.onMediaFinished(true);
            listener.onModuleClosed(moduleType, false);
        }
    }
}
