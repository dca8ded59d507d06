/*
 * Reads the Google advertising ID by binding to the Play services identifier service. It waits on
 * the connection for its binder and calls the service through AdIdServiceStub.asInterface. The
 * results are kept in a lazily created singleton and read by package-level getters. Those getters
 * return null and false until a fetchAdInfo call has stored values; fetchAdInfo blocks its thread
 * until the service connects.
 */
package mobi.oneway.sdk.advertising;

import android.content.Context;
import android.content.Intent;

import mobi.oneway.sdk.util.SdkLog;

public class GoogleAdIdHelper {

    private static GoogleAdIdHelper instance = null;
    private String adId = null;
    private boolean limitAdTracking = false;

    /**
     * 获取消耗广告ID结果集
     * <p>
     * 在{@link GoogleAdIdHelper#fetchAdInfo(Context)}方法调用后,此方法可以获取到相应的值,其他时间返回{@code null}.
     *
     * @return 广告ID
     */
    static String getAdId() {
        return getInstance().adId;
    }

    public static void fetchAdInfo(Context appContext) {
        getInstance().bindAndFetch(appContext);
    }

    private void bindAndFetch(Context appContext) {
        AdIdServiceConnection connection = new AdIdServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");

        // If binding fails, nothing is fetched and earlier values stay as they were.
        if (appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                AdIdService adInterface = AdIdServiceStub.asInterface(connection.awaitBinder());
                adId = adInterface.getAdvertisingId();
                // Asks the service to set the limit to true and stores the boolean it returns.
                limitAdTracking = adInterface.setAdTrackingLimited(true);
            } catch (Exception e) {
                SdkLog.exception("get google ad id info fail", e);
                e.printStackTrace();
            } finally {
                // Unbinds in finally, so the connection is released even when the wait or a call
                // fails.
                appContext.unbindService(connection);
            }
        }

    }

    /**
     * 获取限制广告追踪结果集
     */
    static boolean isLimitAdTracking() {
        return getInstance().limitAdTracking;
    }

    /**
     * Reads without locking when the instance exists; creation happens under the class lock, with
     * the null check repeated so concurrent first callers make one instance.
     */
    private static GoogleAdIdHelper getInstance() {
        if (GoogleAdIdHelper.instance != null) {
            return GoogleAdIdHelper.instance;
        }
        synchronized (GoogleAdIdHelper.class) {
            if (GoogleAdIdHelper.instance == null) {
                GoogleAdIdHelper.instance = new GoogleAdIdHelper();
            }
        }
        return GoogleAdIdHelper.instance;
    }


}
