// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.file.op.ReadFileParam: only the members the app calls.
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public class ReadFileParam {
    public static final int WAY_NAME = 0;
    public static final int WAY_CLUSTER = 1;
    public static final int WAY_DEV_AND_NAME = 2;
    private final BluetoothDevice device;
    private final String output;
    private final int way;
    private final int offset;

    public ReadFileParam(BluetoothDevice device, String output, int way, int offset) {
        this.device = device;
        this.output = output;
        this.way = way;
        this.offset = offset;
    }

    public BluetoothDevice getDevice() { return device; }
    /** A file path, or "byte_array_stream" to keep the data in memory. */
    public String getOutput() { return output; }
    public int getWay() { return way; }
    public int getOffset() { return offset; }
}
