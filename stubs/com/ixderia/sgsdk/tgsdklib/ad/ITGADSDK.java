// Stand-in for the mediation host's adapter interface: what the host calls on each ad network.
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

public interface ITGADSDK {
    void init(TGSDKAD sdkad);

    boolean checkParams(TGSDKAD sdkad);

    boolean checkADSDK(TGSDKAD sdkad);

    String name();

    String platformId();

    void preload(Activity activity, TGSDKAD sdkad, TGSDKADConfig config, ITGPreloadListener listener);

    void reloadAd(Activity activity, TGSDKAD sdkad);

    boolean couldShow(TGSDKADConfig config);

    void setADListener(ITGADListener listener);

    void setRewardVideoADListener(ITGRewardVideoADListener listener);

    void setADMonitorListener(ITGADMonitorListener listener);

    void show(Activity activity, TGSDKAD sdkad, TGSDKADConfig config);

    void back(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void cleanCache();
}
