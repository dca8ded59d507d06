package mobi.oneway;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Unity's side for the tests and the example: the messages the Unity player logged it was sent.
 */
class UnityReceiver {
    private int seen = 0;

    /**
     * The messages since the last call, as "object.method: message".
     */
    List<String> take() {
        List<String> received = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            received.add(item.msg);
        }
        List<String> taken = new ArrayList<String>(received.subList(seen, received.size()));
        seen = received.size();
        return taken;
    }
}
