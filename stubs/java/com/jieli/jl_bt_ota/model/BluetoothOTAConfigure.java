// Stand-in for the Jieli OTA SDK class com.jieli.jl_bt_ota.model.BluetoothOTAConfigure: only the members the app calls.
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
    private int priority;
    private int mtu = 20;
    private boolean useReconnect;
    private boolean useAuthDevice;
    private String firmwareFilePath;

    public static BluetoothOTAConfigure createDefault() {
        return new BluetoothOTAConfigure();
    }

    public int getPriority() { return priority; }
    public BluetoothOTAConfigure setPriority(int priority) { this.priority = priority; return this; }
    public int getMtu() { return mtu; }
    public BluetoothOTAConfigure setMtu(int mtu) { this.mtu = mtu; return this; }
    public boolean isUseReconnect() { return useReconnect; }
    public BluetoothOTAConfigure setUseReconnect(boolean useReconnect) { this.useReconnect = useReconnect; return this; }
    public boolean isUseAuthDevice() { return useAuthDevice; }
    public BluetoothOTAConfigure setUseAuthDevice(boolean useAuthDevice) { this.useAuthDevice = useAuthDevice; return this; }
    public String getFirmwareFilePath() { return firmwareFilePath; }
    public BluetoothOTAConfigure setFirmwareFilePath(String path) { this.firmwareFilePath = path; return this; }
}
