// Stand-in for the Jieli file-browse SDK class com.jieli.filebrowse.bean.SDCardBean: only what the app uses.
package com.jieli.filebrowse.bean;

import android.bluetooth.BluetoothDevice;

public class SDCardBean {
    private BluetoothDevice device;
    private int devHandler;

    public BluetoothDevice getDevice() { return device; }
    public void setDevice(BluetoothDevice device) { this.device = device; }
    public int getDevHandler() { return devHandler; }
    public void setDevHandler(int devHandler) { this.devHandler = devHandler; }
}
