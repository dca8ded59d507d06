package com.ixderia.sgsdk.adsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

import java.util.HashMap;
import java.util.Map;

/**
 * The adapters' start. The host hands in a network's settings and gets back that network's
 * adapter; the settings are kept for the adapters' parameter checks.
 */
public final class TGSDKADSDKFactory {
    private static final Map<String, TGSDKAD> sdkads = new HashMap<String, TGSDKAD>();
    private static Context context = null;

    /**
     * The adapter is the class TGSDKAD + the network's name with its first letter upper-cased, e.g.
     * "admob" gives TGSDKADAdmob. Returns null when there is no such adapter.
     */
    public static ITGADSDK getSDK(Context ctx, TGSDKAD sdkad) {
        String name = sdkad.name;
        if (name == null || name.length() == 0) {
            return null;
        }
        ITGADSDK sdk;
        try {
            Class<?> sdkClass = Class.forName(TGSDKADSDKFactory.class.getPackage().getName() + ".TGSDKAD"
                    + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            sdk = (ITGADSDK) sdkClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            TGSDKUtil.warning("no adapter for " + name);
            return null;
        }
        context = ctx;
        sdkads.put(name, sdkad);
        return sdk;
    }

    /**
     * True when the network's settings give the key a non-empty value.
     */
    public static boolean checkADSDKParams(String name, String key) {
        TGSDKAD sdkad = sdkads.get(name);
        String value = sdkad == null ? null : sdkad.getFromSGPROMO(key);
        if (value == null || value.length() == 0) {
            TGSDKUtil.warning(name + " require param : " + key);
            return false;
        }
        return true;
    }

    /**
     * True when the app declares the activity the network's SDK needs.
     */
    public static boolean checkADSDKActivity(String name, String activityClass) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context.getPackageName(), activityClass), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            TGSDKUtil.warning(name + " require activity in AndroidManifest.xml : " + activityClass);
            return false;
        }
    }
}
