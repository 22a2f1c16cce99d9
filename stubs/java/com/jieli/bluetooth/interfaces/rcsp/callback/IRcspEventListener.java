// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;

/** Device events from the RCSP channel. */
public interface IRcspEventListener {
    void onConnection(BluetoothDevice device, int status);

    void onDeviceCommand(BluetoothDevice device, CommandBase command);

    void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo info);

    void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state);

    void onEqChange(BluetoothDevice device, EqInfo eqInfo);

    void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo);
}
