// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.file.op.ReadFileByClusterParam: only the members the app calls.
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public class ReadFileByClusterParam extends ReadFileParam {
    private final int devHandle;
    private final int cluster;

    public ReadFileByClusterParam(BluetoothDevice device, String output, int devHandle, int offset, int cluster) {
        super(device, output, WAY_CLUSTER, offset);
        this.devHandle = devHandle;
        this.cluster = cluster;
    }

    public int getDevHandle() { return devHandle; }
    public int getCluster() { return cluster; }
}
