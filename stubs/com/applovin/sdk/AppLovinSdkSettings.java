// Stand-in for AppLovin's SDK settings: the ad types it preloads by itself.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private String autoPreloadTypes = "";

    public void setAutoPreloadSizes(String sizes) {
    }

    public void setAutoPreloadTypes(String types) {
        autoPreloadTypes = types;
    }

    /**
     * True when the settings name the type among the comma-separated auto-preload types.
     */
    public boolean autoPreloads(String type) {
        return ("," + autoPreloadTypes + ",").contains("," + type + ",");
    }
}
