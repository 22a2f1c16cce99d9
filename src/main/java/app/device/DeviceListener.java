/*
 * Callback contract for device list replacement, single device addition, and per-device status
 * changes.
 */
package app.device;

import com.talvelia.audio.data.DeviceInfo;

import java.util.ArrayList;

public interface DeviceListener {
    void onDeviceListChanged(ArrayList devices);

    void onDeviceAdded(DeviceInfo deviceInfo);

    void onDeviceStateChanged(DeviceInfo deviceInfo, int status);
}
