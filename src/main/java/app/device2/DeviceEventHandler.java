package app.device2;

import android.bluetooth.BluetoothDevice;

import androidx.appcompat.widget.v3_2;

import com.talvelia.audio.data.DeviceInfo;

import app.device.AppState;
import app.device.RepositoryHolder;
import app.ui.handlers.DeviceScanHelper;

/**
 * Keeps a type tag and owner for the SPP link listeners. Received frames are handled by
 * MessageRouter(8) per type. Link states (0 disconnected, 1 connecting, 2 connected) reach the
 * owners that wait for them: type 1 the device list (v3_2 kind 5) connecting a saved earphone,
 * type 2 the QC device model, type 3 the scan model connecting a new earphone. Other types take
 * no action on them.
 */
public final class DeviceEventHandler {
    public final int    type;
    public final Object owner;
    
    public DeviceEventHandler(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
    
    public final void onDeviceData(BluetoothDevice device, byte[] data) {
    }
    
    public final void onDeviceStatus(BluetoothDevice device, int statusCode) {
        if (device == null || statusCode == 1) {
            return;
        }
        String mac = device.getAddress();
        switch (type) {
            case 1: {
                v3_2 list = (v3_2) owner;
                if (list.d == null || !mac.equalsIgnoreCase((String) list.d)) {
                    return;
                }
                if (statusCode == 2) {
                    RepositoryHolder.repository.currentMac = mac;
                    list.onConnected();
                } else {
                    list.onConnectFailed();
                }
                return;
            }
            case 2:
                ((DeviceModelQCImpl) owner).notifyConnectState(statusCode == 2);
                return;
            case 3: {
                DeviceScanModelImpl scan = (DeviceScanModelImpl) owner;
                DeviceScanHelper helper = (DeviceScanHelper) scan.devicesByBleMac.remove(mac);
                if (helper == null) {
                    return;
                }
                if (statusCode == 2) {
                    DeviceInfo deviceInfo = (DeviceInfo) scan.devicesByMac.get(mac);
                    if (deviceInfo != null) {
                        deviceInfo.setConnected(true);
                        deviceInfo.setLatestConnectTime(System.currentTimeMillis());
                        RepositoryHolder.repository.currentMac = mac;
                        AppState.addDevice(deviceInfo);
                        RepositoryHolder.repository.updateDevice(deviceInfo);
                    }
                    helper.resetScanAfterDelay();
                } else {
                    helper.showConnectFailure();
                }
                return;
            }
            default:
        }
    }
}
