// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.file.op.ReadFileByNameParam2: only the members the app calls.
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public class ReadFileByNameParam2 extends ReadFileParam {
    private final int devHandle;
    private final String filename;
    private final boolean unicode;

    public ReadFileByNameParam2(BluetoothDevice device, String output, int devHandle, String filename, boolean unicode, int offset) {
        super(device, output, WAY_DEV_AND_NAME, offset);
        this.devHandle = devHandle;
        this.filename = filename;
        this.unicode = unicode;
    }

    public int getDevHandle() { return devHandle; }
    public String getFilename() { return filename; }
    public boolean isUnicode() { return unicode; }
}
