package t;

import java.util.concurrent.ConcurrentHashMap;

/** The camera workarounds that apply to this device, looked up by type. */
public final class j_2 {
    public static final j_2 a = new j_2();

    private final ConcurrentHashMap<Class<?>, Object> quirks = new ConcurrentHashMap<>();

    /** The workaround of that type, or null when it does not apply here. */
    public Object g(Class<?> type) {
        return quirks.get(type);
    }
}
