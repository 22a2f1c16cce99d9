// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.bluetooth.BluetoothEventCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

/** Link events handed to whoever registered with IBluetoothOperation. */
public class BluetoothEventCallback {
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onReceiveData(BluetoothDevice device, byte[] data) {
    }
}
