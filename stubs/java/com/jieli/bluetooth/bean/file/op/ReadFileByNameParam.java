// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.file.op.ReadFileByNameParam: only the members the app calls.
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public class ReadFileByNameParam extends ReadFileParam {
    private final String fileName;
    private final boolean unicode;

    public ReadFileByNameParam(BluetoothDevice device, String output, String fileName, boolean unicode, int offset) {
        super(device, output, WAY_NAME, offset);
        this.fileName = fileName;
        this.unicode = unicode;
    }

    public String getFileName() { return fileName; }
    public boolean isUnicode() { return unicode; }
}
