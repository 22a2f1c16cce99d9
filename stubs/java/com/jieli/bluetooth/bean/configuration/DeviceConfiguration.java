// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.configuration.DeviceConfiguration: only the members the app calls.
package com.jieli.bluetooth.bean.configuration;

public class DeviceConfiguration {
    private final int type;
    private final int version;
    private final byte[] data;

    public DeviceConfiguration(int type, int version, byte[] data) {
        this.type = type;
        this.version = version;
        this.data = data;
    }

    public int getType() { return type; }
    public int getVersion() { return version; }
    public byte[] getData() { return data; }

    public int parsePayload(byte[] data) {
        return data == null ? 0 : data.length;
    }

    @Override
    public String toString() {
        return "DeviceConfiguration{type=" + type + ", version=" + version + '}';
    }
}
