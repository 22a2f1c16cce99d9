package app.device2;

import android.bluetooth.BluetoothDevice;

/**
 * Keeps a type tag and owner, but data and status events received here lead to no action for any
 * type.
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
    }
}
