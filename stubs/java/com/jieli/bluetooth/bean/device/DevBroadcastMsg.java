// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.DevBroadcastMsg: only the members the app calls.
package com.jieli.bluetooth.bean.device;

/** Battery levels the earphone broadcasts: left, right and charging case, in percent. */
public class DevBroadcastMsg {
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;

    public int getLeftDeviceQuantity() { return leftDeviceQuantity; }
    public void setLeftDeviceQuantity(int value) { this.leftDeviceQuantity = value; }
    public int getRightDeviceQuantity() { return rightDeviceQuantity; }
    public void setRightDeviceQuantity(int value) { this.rightDeviceQuantity = value; }
    public int getChargingBinQuantity() { return chargingBinQuantity; }
    public void setChargingBinQuantity(int value) { this.chargingBinQuantity = value; }
}
