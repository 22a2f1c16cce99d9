// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.CommonResponseParser: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

public abstract class CommonResponseParser<T> implements IResponseParser<T> {
    @Override
    public int hasResult(BluetoothDevice device, CommandBase command) {
        return 0;
    }
}
