// Stand-in for the ad SDK core's metadata: entries kept per category, handed on commit to a store
// its caller can read (committed).
package mobi.oneway.sdk.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MetaData {
    private static final List<Map<String, Map<String, Object>>> store = new ArrayList<Map<String, Map<String, Object>>>();

    private final Map<String, Map<String, Object>> entries = new LinkedHashMap<String, Map<String, Object>>();
    private String category = null;

    public MetaData(Context context) {
    }

    /**
     * What has been committed so far, each commit as {category={key=value}}.
     */
    public static List<Map<String, Map<String, Object>>> committed() {
        return store;
    }

    public void setCategory(String category) {
        this.category = category;
        if (!entries.containsKey(category)) {
            entries.put(category, new LinkedHashMap<String, Object>());
        }
    }

    public boolean set(String key, Object value) {
        entries.get(category).put(key, value);
        return true;
    }

    public void commit() {
        store.add(entries);
    }
}
