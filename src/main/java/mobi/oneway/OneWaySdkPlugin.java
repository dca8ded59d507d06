/*
 * Bridges a Unity game and OnewaySdk: Unity calls these methods, and most SDK calls are posted to
 * the UI thread of the current activity. SDK events come back to Unity through UnitySendMessage,
 * aimed at the Unity object named by MANAGER_NAME. Ready and start events carry the placement id
 * as plain text, while finish and error events carry JSON text. Events reach Unity only after the
 * runnable posted by init has run, because that is where the listener is set. The singleton and
 * the activity lookup in getActivity are shared by every call.
 */
package mobi.oneway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.OnewaySdkError;
import mobi.oneway.sdk.OnewaySdkListener;
import mobi.oneway.sdk.OnewayVideoFinishType;
import mobi.oneway.sdk.data.MetaData;

import org.json.JSONException;
import org.json.JSONObject;

public class OneWaySdkPlugin {
    /**
     * Single shared plugin, created on the first call to instance().
     */
    private static OneWaySdkPlugin _instance;
    /**
     * Used by getActivity only when reading UnityPlayer.currentActivity throws.
     */
    public Activity _activity;

    protected static final String TAG = "OneWayAds";
    protected static final String MANAGER_NAME = "OneWaySDK";

    public static OneWaySdkPlugin instance() {
        if (_instance == null) {
            _instance = new OneWaySdkPlugin();
        }
        return _instance;
    }

    @SuppressLint("DefaultLocale")
    public void init(final String publishID, final boolean debugMode) {
        // Posted, so init returns before the SDK is set up; the listener is registered in the same
        // runnable, right after OnewaySdk.init.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnewaySdk.init(getActivity(), publishID, null, debugMode);

                //global listener
                OnewaySdk.setListener(new OnewaySdkListener() {
                    @Override
                    public void onAdReady(String placementId) {
                        UnitySendMessage("onOneWaySDKReady", placementId);
                    }

                    @Override
                    public void onAdStart(String placementId) {
                        UnitySendMessage("onOneWaySDKDidStart", placementId);
                    }

                    @Override
                    public void onAdFinish(String id, OnewayVideoFinishType type) {
                        // Sends text such as {"placementId":"p1","state":"..."}; the finish type
                        // is put as an object, so org.json writes its string form.
                        JSONObject jsonObj = new JSONObject();
                        try {

                            jsonObj.put("placementId", id);
                            jsonObj.put("state", type);

                        } catch (Exception ignored) {
                            Log.i("OneWaySDK", "onAdFinish jsonObjectError");
                        }
                        UnitySendMessage("onOneWaySDKDidFinish", jsonObj.toString());
                    }

                    @Override
                    public void onSdkError(OnewaySdkError err, String placementId) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("error", err);
                            // The placement id is sent under the key "message", not "placementId".
                            jsonObj.put("message", placementId);
                        } catch (Exception ignored) {
                            Log.i("OneWaySDK", "onSdkError jsonObjectError");
                        }

                        UnitySendMessage("onOneWaySDKDidError", jsonObj.toString());
                    }
                });
            }
        });
    }

    public void commitMetaData(final String metaData) {

        runSafelyOnUiThread(new Runnable() {
            public void run() {

                // Appending "" turns a null argument into "null", which JSONObject rejects with a
                // JSONException, so nothing is set but commit still runs.
                String data = metaData + "";
                MetaData metaData = new MetaData(getActivity().getApplicationContext());
                metaData.setCategory("user");

                try {
                    JSONObject object = new JSONObject(data);
                    Iterator it = object.keys();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        // getString converts non-string values to text, so {"level":5} sets
                        // "level" to "5".
                        metaData.set(key, object.getString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after the catch, so keys set before a parse error are still committed.
                metaData.commit();
            }
        });
    }

    /**
     * Catches any Exception from the command and logs only its message, so a failing SDK call does
     * not propagate out of the posted runnable.
     */
    private void runSafelyOnUiThread(final Runnable runnable) {

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    Log.e(MANAGER_NAME, "Exception running command on UI thread: " + e.getMessage());
                }
            }
        });
    }

    public boolean isVideoAvailable() {
        // Queried on the calling thread, unlike the show methods, which post to the UI thread.
        if (OnewaySdk.isPlacementAdPlayable())
            return true;
        else
            return false;
    }

    public boolean isVideoAvailable(String placementId) {
        if (OnewaySdk.isPlacementAdPlayable(placementId))
            return true;
        else
            return false;
    }

    public void showOneWayAd() {
        runSafelyOnUiThread(new Runnable() {
            public void run() {
                // Playability is checked again when the posted runnable runs; if no ad is
                // playable, nothing is shown and no message reaches Unity.
                if (OnewaySdk.isPlacementAdPlayable()) {
                    OnewaySdk.showAdVideo(getActivity());
                }
            }
        });
    }

    public void showPlacementID(final String placementId) {
        runSafelyOnUiThread(new Runnable() {
            public void run() {
                if (OnewaySdk.isPlacementAdPlayable(placementId)) {
                    OnewaySdk.showAdVideo(getActivity(), placementId);
                }
            }
        });
    }

    final void UnitySendMessage(String name, String value) {
        // A null value is replaced by an empty string before it goes to Unity.
        if(value == null) {
            value = "";
        }
        try{
            UnityPlayer.UnitySendMessage(MANAGER_NAME, name, value);
        } catch(Exception e) {
            // Any Exception from the Unity call is logged with all three arguments and not
            // rethrown.
            Log.i("OneWaySDK", "UnitySendMessage: " + MANAGER_NAME + ", " + name + ", " + value);
        }
    }

    final Activity getActivity() {
        Activity currActivity = _activity;
        try {
            // A null currentActivity is returned as it is; the _activity field is used only when
            // this read throws.
            currActivity = UnityPlayer.currentActivity;
        } catch(Exception e) {
            Log.i("OneWaySDK", "error getting currentActivity: " + e.getMessage());
        }

        return currActivity;

    }
}
