// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;

/** TWS earphone events. */
public interface ITwsEventListener {
    void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg);
}
