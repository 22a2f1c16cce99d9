package app.device;

import java.util.concurrent.ConcurrentHashMap;

/** Gesture-setting listeners of the Qualcomm earphones, keyed by MAC. */
public class GestureRepository {
    public final ConcurrentHashMap<String, Object> listeners = new ConcurrentHashMap<>();
}
