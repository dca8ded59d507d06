/*
 * Drives the OneWay Unity plugin the way Unity does and prints each step instead of asserting. It
 * sets Unity's current activity and the served placements, then calls init, the availability
 * checks, the shows and the metadata commits. After each call it idles the main looper and prints
 * the Unity messages received since the last print.
 */
package mobi.oneway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.data.MetaData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Unity's part: the current activity, the placements the server serves, then the plugin's calls,
 * printing what Unity receives and what was committed.
 */
@RunWith(RobolectricTestRunner.class)
public class OneWaySdkPluginExample {
    private final UnityReceiver unity = new UnityReceiver();

    @Test
    public void drivesThePluginAsUnityDoes() {
        // Unity's current activity is set before any plugin call is made.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only "placement-a" and "placement-b" are served, so "placement-c" should print false
        // below.
        OnewaySdk.serve("placement-a", "placement-b");
        OneWaySdkPlugin plugin = OneWaySdkPlugin.instance();

        plugin.init("publish-id", false);
        print("init(\"publish-id\", false)");
        for (String placementId : new String[]{"placement-a", "placement-b", "placement-c"}) {
            System.out.println("isVideoAvailable(\"" + placementId + "\"): " + plugin.isVideoAvailable(placementId));
        }

        plugin.showPlacementID("placement-a");
        print("showPlacementID(\"placement-a\")");

        // The list is fetched once and its last entry is read after each commit, so it must
        // reflect commits made after the fetch.
        List<Map<String, Map<String, Object>>> committed = MetaData.committed();
        plugin.commitMetaData("{\"level\":3,\"vip\":true}");
        System.out.println("commitMetaData(\"{\\\"level\\\":3,\\\"vip\\\":true}\") committed "
                + new JSONObject(committed.get(committed.size() - 1)));
        // Text that is not JSON still commits an entry, which prints the second case.
        plugin.commitMetaData("not json");
        System.out.println("commitMetaData(\"not json\") committed " + new JSONObject(committed.get(committed.size() - 1)));

        // An availability check sits between the two argumentless shows, to print what the first
        // one leaves for the second.
        plugin.showOneWayAd();
        print("showOneWayAd()");
        System.out.println("isVideoAvailable(): " + plugin.isVideoAvailable());
        plugin.showOneWayAd();
        print("showOneWayAd()");

        // An empty publish id prints the error path at the end.
        plugin.init("", false);
        print("init(\"\", false)");
    }

    private void print(String call) {
        // Idling the main looper first lets messages posted to it reach Unity's log before take
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(call + " -> Unity received " + unity.take());
    }
}
