package preview;

import android.util.ArrayMap;

import java.util.HashSet;

/** A camera's availability callbacks (callbacks) and the executor each one runs on (executors). */
public final class CallbackRegistry {
    public final Object callbacks = new HashSet();
    public final Object executors = new ArrayMap();
}
