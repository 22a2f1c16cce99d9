// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.IResponseParser: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

public interface IResponseParser<T> {
    /** 0 when the reply carries a result, otherwise an error code. */
    int hasResult(BluetoothDevice device, CommandBase command);

    T obtainResult(BluetoothDevice device, CommandBase command);
}
