/*
 * Keeps a process-wide string map guarded by a shared lock.
 */
package id;

import java.util.HashMap;
import java.util.Map;

public abstract class PropertyCache {

    public static final Object lock = new Object();
    /**
     * Writers must synchronize on lock as well, or snapshot may copy while the map is being
     * changed.
     */
    public static final HashMap<String, String> properties = new HashMap<>();

    // Returns a copy of the cached properties taken under the lock.
    public static HashMap<String, String> snapshot() {
        HashMap<String, String> hashMap = new HashMap<>();
        synchronized (lock) {
            // Any throwable raised while copying is swallowed, and whatever entries were copied
            // before it are returned. An empty map yields an empty copy.
            try {
                HashMap<String, String> source = properties;
                if (source.size() > 0) {
                    for (Map.Entry<String, String> entry : source.entrySet()) {
                        hashMap.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (Throwable ignored) {
            }
            return hashMap;
        }
    }
}
