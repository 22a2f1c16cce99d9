// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.IBasicOp: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.configuration.DeviceConfiguration;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.util.List;

/** Basic device operations built on IRcspOp. */
public interface IBasicOp {
    void destroy();

    void getCurrentDevModeInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getDevStorageInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getDevSysInfo(BluetoothDevice device, int type, int attributeFlag, OnRcspActionCallback<Boolean> callback);

    DeviceConfiguration getDeviceConfiguration(BluetoothDevice device);

    void readDeviceConfiguration(BluetoothDevice device, OnRcspActionCallback<DeviceConfiguration> callback);

    void rebootDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void requestDeviceInfo(BluetoothDevice device, int infoType, OnRcspActionCallback<DeviceInfo> callback);

    void setDevSysInfo(BluetoothDevice device, int sysInfoType, List<AttrBean> sysInfoItem, OnRcspActionCallback<Boolean> callback);

    void switchDeviceMode(BluetoothDevice device, int mode, OnRcspActionCallback<Boolean> callback);
}
