// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

/** Low-level RCSP traffic: connection changes, commands and data commands from the device. */
public class OnRcspCallback {
    public void onConnectStateChange(BluetoothDevice device, int status) {
    }

    public void onRcspCommand(BluetoothDevice device, CommandBase command) {
    }

    public void onRcspDataCmd(BluetoothDevice device, CommandBase command) {
    }
}
