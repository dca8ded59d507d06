// Stand-in for AppLovin's SDK object: keeps the settings the ads are made with.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private final AppLovinSdkSettings settings;

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk(settings);
    }

    public void initialize(String sdkKey, AppLovinSdkSettings settings, Context context) {
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
