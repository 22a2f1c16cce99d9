package app.registry;

import java.util.concurrent.ConcurrentHashMap;

/** One shared instance per type, registered once and looked up by class. */
public final class TypeRegistry {
    public static final TypeRegistry instance = new TypeRegistry();

    private final ConcurrentHashMap<Class<?>, Object> entries = new ConcurrentHashMap<>();

    public void put(Class<?> type, Object value) {
        entries.put(type, value);
    }

    public Object get(Class<?> type) {
        return entries.get(type);
    }
}
