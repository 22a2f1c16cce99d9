package preview;

import android.util.ArrayMap;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/** Listeners of a camera session and the executors they are called on. */
public final class ListenerRegistry {
    public final Set<Object> listeners = new HashSet<>();
    public final Map<Object, Executor> executors = new ArrayMap<>();
}
