// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.file.op.ReadFileByClusterParam: only the members the app calls.
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public class ReadFileByClusterParam extends ReadFileParam {
    private final int devHandle;

    public ReadFileByClusterParam(BluetoothDevice device, String output, int devHandle, int offset) {
        super(device, output, WAY_CLUSTER, offset);
        this.devHandle = devHandle;
    }

    public int getDevHandle() { return devHandle; }
}
