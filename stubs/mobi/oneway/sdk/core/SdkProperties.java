// Stand-in for the ad SDK core's properties: the context a successful OnewaySdk.init kept.
package mobi.oneway.sdk.core;

import android.content.Context;

public final class SdkProperties {
    private static Context context = null;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context initContext) {
        context = initContext;
    }
}
