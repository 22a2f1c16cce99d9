// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface RcspCommandCallback {
    void onCommandResponse(BluetoothDevice device, CommandBase command);

    void onErrCode(BluetoothDevice device, BaseError error);
}
