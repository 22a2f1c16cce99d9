// Stand-in for the Jieli RCSP SDK's com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo:
// a phone connected to (or remembered by) the earbuds, by its Bluetooth address and name.
package com.jieli.bluetooth.bean.device.double_connect;

public class DeviceBtInfo {
    private String address;
    private String btName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBtName() {
        return btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    @Override
    public String toString() {
        return "DeviceBtInfo{address='" + address + "', btName='" + btName + "'}";
    }
}
