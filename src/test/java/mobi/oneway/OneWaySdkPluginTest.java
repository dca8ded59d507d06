/*
 * Checks the OneWay Unity plugin through what the Unity player logs as received. A helper sets the
 * current activity, serves placements, inits and idles the main looper. Each test then checks the
 * ready, error, start and finish messages, the placement availability and the committed metadata.
 * One test makes a send fail and checks that it is only logged.
 */
package mobi.oneway;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.data.MetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OneWaySdkPluginTest {
    private final UnityReceiver unity = new UnityReceiver();
    /**
     * The plugin comes from instance(), and each test re-inits it through the helper below.
     */
    private final OneWaySdkPlugin plugin = OneWaySdkPlugin.instance();

    /**
     * The activity and the served placements must be set before init. The final idle delivers
     * callbacks posted to the main looper.
     */
    private void init(String publishId, String... served) {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        OnewaySdk.serve(served);
        plugin.init(publishId, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initSendsEachReadyPlacementToUnity() {
        init("publish", "a", "b");
        // One ready message is sent per served placement, in the order they were served.
        assertEquals(asList("OneWaySDK.onOneWaySDKReady: a", "OneWaySDK.onOneWaySDKReady: b"), unity.take());
    }

    @Test
    public void initErrorReachesUnityAsJson() {
        init("");
        // An empty publish id sends onOneWaySDKDidError with the error name and message as JSON.
        assertEquals(asList("OneWaySDK.onOneWaySDKDidError: {\"error\":\"INVALID_ARGUMENT\",\"message\":\"publishId is empty\"}"),
                unity.take());
    }

    @Test
    public void videoIsAvailableForServedPlacementsOnly() {
        init("publish", "a");
        assertTrue(plugin.isVideoAvailable());
        assertTrue(plugin.isVideoAvailable("a"));
        // "z" was never served, so it is not available.
        assertFalse(plugin.isVideoAvailable("z"));
    }

    @Test
    public void showPlaysAReadyAdThroughAndThenNothing() {
        init("publish", "a");
        // The ready messages from init are drained so only the show's messages are compared.
        unity.take();
        plugin.showPlacementID("a");
        assertEquals(asList("OneWaySDK.onOneWaySDKDidStart: a",
                "OneWaySDK.onOneWaySDKDidFinish: {\"placementId\":\"a\",\"state\":\"COMPLETED\"}"), unity.take());

        // After "a" has played through, no ready ad is left, so neither show sends anything.
        plugin.showOneWayAd();
        plugin.showPlacementID("a");
        assertEquals(asList(), unity.take());
    }

    @Test
    public void metaDataIsCommittedAsTextUnderUser() {
        init("publish");
        List<Map<String, Map<String, Object>>> committed = MetaData.committed();
        plugin.commitMetaData("{\"level\":3,\"vip\":true}");
        // Values are committed as text under "user": the number 3 becomes the string "3".
        assertEquals("{user={level=3, vip=true}}", committed.get(committed.size() - 1).toString());
        assertEquals("3", committed.get(committed.size() - 1).get("user").get("level"));

        plugin.commitMetaData("not json");
        // Text that is not JSON commits an empty user map rather than failing.
        assertEquals("{user={}}", committed.get(committed.size() - 1).toString());
    }

    @Test
    public void failingSendIsOnlyLogged() {
        // A null activity makes the send fail. The plugin only logs it under "OneWaySDK", with the
        // null message printed as empty.
        UnityPlayer.currentActivity = null;
        plugin.UnitySendMessage("onOneWaySDKReady", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OneWaySDK");
        assertEquals("UnitySendMessage: OneWaySDK, onOneWaySDKReady, ", logs.get(logs.size() - 1).msg);
    }
}
