// Stand-in for Leadbolt's module listener.
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleCached(String moduleType);

    void onModuleClicked(String moduleType);

    void onModuleClosed(String moduleType, boolean clicked);

    void onMediaFinished(boolean viewCompleted);

    void onModuleFailed(String moduleType, String message, boolean noAds);

    void onModuleLoaded(String moduleType);
}
