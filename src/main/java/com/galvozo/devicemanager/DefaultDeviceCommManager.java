package com.galvozo.devicemanager;

import java.util.HashMap;
import java.util.Map;

/** The device manager's view of the device settings, updated from map notifications. */
public class DefaultDeviceCommManager {
    public final Map<Object, Object> settings = new HashMap<>();

    public void handleMapNotification(Map data) {
        if (data != null) {
            settings.putAll(data);
        }
    }
}
