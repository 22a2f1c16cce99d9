package app.device;

import com.talvelia.audio.data.DeviceInfo;

import java.util.ArrayList;

/**
 * Callbacks for full list refreshes, single device changes and status changes.
 */
public interface DeviceListener {
    void onDevicesUpdated(ArrayList devices);

    void onDeviceUpdated(DeviceInfo deviceInfo);

    void onDeviceStatusChanged(DeviceInfo deviceInfo, int status);
}
