// Stand-in for the Jieli SDK's reconnect manager: it keeps the device it is reconnecting to; the
// reconnect itself waits for the stand-in earphone (hook).
package com.jieli.bluetooth.tool;

import android.os.Message;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

public class DeviceReConnectManager {
    public HistoryBluetoothDevice device;

    /** Starts reconnecting to the device. */
    public void b(HistoryBluetoothDevice device) {
        this.device = device;
    }

    /** Handles one of its handler messages; true when it was its own. */
    public boolean a(Message message) {
        return false;
    }

    /** The reconnect to the device failed; true when it was the device being reconnected. */
    public boolean a(HistoryBluetoothDevice device, BaseError error) {
        if (device != this.device) return false;
        this.device = null;
        return true;
    }
}
