// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.OnFlowStateCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

public interface OnFlowStateCallback<T> {
    void onStart(BluetoothDevice device);

    void onStop(BluetoothDevice device, T result);

    void onError(BluetoothDevice device, int code, String message);
}
