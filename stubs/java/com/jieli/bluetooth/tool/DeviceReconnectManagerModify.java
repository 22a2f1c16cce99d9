// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.DeviceReconnectManagerModify: only the members the app calls.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.os.Message;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

/** Reconnect helper; its handler messages carry the device to reconnect. */
public class DeviceReconnectManagerModify {
    private final RCSPController controller = RCSPController.getInstance();

    public boolean a(Message msg) {
        if (msg.obj instanceof BluetoothDevice && !controller.isDeviceConnected((BluetoothDevice) msg.obj)) {
            controller.connectDevice((BluetoothDevice) msg.obj);
        }
        return true;
    }
}
