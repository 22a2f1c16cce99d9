/*
 * Holds one fixed DeviceManager reference, which DatabaseProvider points back at its shared
 * instance.
 */
package app.speech;

import device.DeviceManager;

public final class DatabaseWrapper {
    public final DeviceManager database;

    public DatabaseWrapper(DeviceManager deviceManager) {
        this.database = deviceManager;
    }
}
