/*
 * Builds one shared DeviceManager when the class loads, with an empty HashSet in helper and a
 * DatabaseWrapper pointing back at it in extra.
 */
package app.speech;

import java.util.HashSet;

import device.DeviceManager;

public abstract class DatabaseProvider {
    public static final DeviceManager database;

    static {
        DeviceManager deviceManager = new DeviceManager();
        deviceManager.helper = new HashSet<>();
        deviceManager.extra = new DatabaseWrapper(deviceManager);
        database = deviceManager;
    }
}
