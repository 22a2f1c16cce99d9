// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.base.CommonResponse: only the members the app calls.
package com.jieli.bluetooth.bean.base;

public class CommonResponse {
    private byte[] rawData = new byte[0];

    public byte[] getRawData() { return rawData; }
    public void setRawData(byte[] rawData) { this.rawData = rawData; }

    public int parseData(byte[] data) {
        setRawData(data);
        return data == null ? 0 : data.length;
    }

    public byte[] toData() {
        return rawData;
    }
}
