package app.dispatch4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A device scan model, stamped with the time it was created (getTimestamp); the shared instance
 * also keeps the app's services by type (put/get).
 */
public class DeviceScanModel {
    public static final DeviceScanModel instance = new DeviceScanModel();

    private final long timestamp = System.currentTimeMillis();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public long getTimestamp() {
        return timestamp;
    }

    public Object get(Class<?> type) {
        return services.get(type);
    }

    public void put(Class<?> type, Object service) {
        services.put(type, service);
    }
}
