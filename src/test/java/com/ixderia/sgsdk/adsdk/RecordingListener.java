/*
 * Plays the mediation host in the adapter tests. attach declares the activities an SDK needs in
 * Robolectric's package manager, builds the settings object, gets the adapter from the factory and
 * wires this object as its ad, reward and monitor listener. Every callback appends its name to
 * events, and the callbacks that carry an error also keep the message in lastError. Tests read and
 * empty the list with take, and call idle first when work runs asynchronously.
 */
package com.ixderia.sgsdk.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The host's side of an adapter for the tests and the example: declares the SDK's activities, gets
 * the adapter from the factory for the settings (kept in sdkad) and records every event it sends, by name ("onADAward true").
 */
public class RecordingListener implements ITGADListener, ITGPreloadListener, ITGRewardVideoADListener, ITGADMonitorListener {
    /**
     * Shared configurations, one for each ad type, that tests pass to preload, couldShow and show.
     */
    static final TGSDKADConfig CP = new TGSDKADConfig("cp", TGAdType.TGAdType3rdCP);
    static final TGSDKADConfig VIDEO = new TGSDKADConfig("video", TGAdType.TGAdType3rdVideo);
    static final TGSDKADConfig AWARD = new TGSDKADConfig("award", TGAdType.TGAdType3rdAward);

    private final List<String> events = new ArrayList<String>();
    String lastError = null;
    /**
     * Settings object from the latest attach, which tests hand back to checkParams, preload and
     * show; each new attach replaces it.
     */
    TGSDKAD sdkad = null;

    ITGADSDK attach(Activity activity, String name, Map<String, String> settings, String... activities) {
        // The activities are added before the adapter exists, so a later checkADSDKActivity lookup
        // through the package manager finds them.
        for (String activityName : activities) {
            ActivityInfo info = new ActivityInfo();
            info.packageName = activity.getPackageName();
            info.name = activityName;
            shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
        }
        sdkad = new TGSDKAD(name, settings);
        ITGADSDK sdk = TGSDKADSDKFactory.getSDK(activity, sdkad);
        // getSDK returns null for a name with no adapter; then no listeners are wired and the null
        // goes back to the test.
        if (sdk != null) {
            sdk.setADListener(this);
            sdk.setRewardVideoADListener(this);
            sdk.setADMonitorListener(this);
        }
        return sdk;
    }

    static Map<String, String> settings(String... keysAndValues) {
        Map<String, String> settings = new HashMap<String, String>();
        // The arguments are key and value pairs, so an even count is expected: with an odd count,
        // keysAndValues[i + 1] reads past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            settings.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return settings;
    }

    /**
     * Waits for the AsyncTasks started so far (they run in order), then delivers what they and the
     * SDKs posted to the main looper.
     */
    static void idle() {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so the latch counts down only
        // after every task queued before it has run.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            done.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idling the main looper afterwards delivers the callbacks those tasks and the SDKs posted
        // to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns the newest message logged under the tag; an empty log for the tag makes the get
        // throw.
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * The events since the last call.
     */
    List<String> take() {
        // Copies the list before clearing it, so the list returned to the caller is not emptied as
        // well.
        List<String> taken = new ArrayList<String>(events);
        events.clear();
        return taken;
    }

    private void error(String event, String error) {
        events.add(event);
        lastError = error;
    }

    @Override
    public void onShowSuccess(String name) {
        events.add("onShowSuccess");
    }

    @Override
    public void onShowFailed(String name, String error) {
        error("onShowFailed", error);
    }

    @Override
    public void onADComplete(String name) {
        events.add("onADComplete");
    }

    @Override
    public void onADClick(String name) {
        events.add("onADClick");
    }

    @Override
    public void onADClose(String name) {
        events.add("onADClose");
    }

    @Override
    public void onCPADLoaded(String name) {
        events.add("onCPADLoaded");
    }

    @Override
    public void onVideoADLoaded(String name) {
        events.add("onVideoADLoaded");
    }

    @Override
    public void onADAwardSuccess(String name) {
        events.add("onADAwardSuccess");
    }

    @Override
    public void onADAwardFailed(String name, String error) {
        error("onADAwardFailed", error);
    }

    @Override
    public void onADFetchFailed(String name, String error) {
        error("onADFetchFailed", error);
    }

    /**
     * This callback records its outcome in the event name, for example "onADAward false".
     */
    @Override
    public void onADAward(boolean success, String name) {
        events.add("onADAward " + success);
    }

    @Override
    public void onADSkip(String name) {
        events.add("onADSkip");
    }
}
