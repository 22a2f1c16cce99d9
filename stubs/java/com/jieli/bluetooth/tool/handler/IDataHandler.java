// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.handler.IDataHandler: only the members the app calls.
package com.jieli.bluetooth.tool.handler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.data.ReceivedDataInfo;
import com.jieli.bluetooth.bean.data.SendDataInfo;

import java.util.ArrayList;

public interface IDataHandler {
    void addRecvData(ReceivedDataInfo data);

    void addSendData(SendDataInfo data);

    ArrayList<BasePacket> findPacketData(BluetoothDevice device, byte[] data);

    void release();
}
