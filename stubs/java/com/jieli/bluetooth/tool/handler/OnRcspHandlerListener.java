// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.handler.OnRcspHandlerListener: only the members the app calls.
package com.jieli.bluetooth.tool.handler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface OnRcspHandlerListener {
    void onReceivedCommand(BluetoothDevice device, CommandBase command);

    void onError(BluetoothDevice device, BaseError error);
}
