// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.IRcspOp: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;

/** The command channel to the connected devices. */
public interface IRcspOp {
    void configure(BluetoothOption option);

    BluetoothOption getBluetoothOption();

    DeviceInfo getDeviceInfo();

    DeviceInfo getDeviceInfo(BluetoothDevice device);

    boolean isRcspInit();

    boolean isRcspInit(BluetoothDevice device);

    void registerOnRcspCallback(OnRcspCallback callback);

    void unregisterOnRcspCallback(OnRcspCallback callback);

    void registerOnRcspEventListener(OnRcspEventListener listener);

    void unregisterOnRcspEventListener(OnRcspEventListener listener);

    void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback);

    void sendRcspCommand(BluetoothDevice device, CommandBase command, int timeout, RcspCommandCallback callback);

    void sendCommandAsync(BluetoothDevice device, CommandBase command, int timeout, RcspCommandCallback callback);

    void sendCommandResponse(BluetoothDevice device, CommandBase response, RcspCommandCallback callback);

    void sendRcspResponse(BluetoothDevice device, CommandBase response);

    void switchConnectedDevice(BluetoothDevice device);

    void release();
}
