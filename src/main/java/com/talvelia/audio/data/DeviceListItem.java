/*
 * Holds a snapshot of one earphone's fields for a list row; the copy constructor reads them from a
 * DeviceInfo once, and only the picture and the connection flag can change afterwards.
 */
package com.talvelia.audio.data;

/** One row of a device list: a saved or scanned earphone with its picture and connection state. */
public class DeviceListItem {
    private String mac;
    private String bleMac;
    private int productId;
    private String deviceName;
    private int productImageResId;
    private boolean connected;

    /**
     * Leaves every field at its default: null strings, zero ids and not connected.
     */
    public DeviceListItem() {
    }

    /**
     * Copies the values at construction, so later changes to the DeviceInfo don't reach this row;
     * a null info throws NullPointerException.
     */
    public DeviceListItem(DeviceInfo info) {
        this.mac = info.getMac();
        this.bleMac = info.getBleMac();
        this.productId = info.getProductId();
        this.deviceName = info.getDeviceName();
        this.productImageResId = info.getImageResId();
        this.connected = info.isConnected();
    }

    public String getMac() {
        return mac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public int getProductId() {
        return productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getProductImageResId() {
        return productImageResId;
    }

    public void setProductImageResId(int productImageResId) {
        this.productImageResId = productImageResId;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "DeviceListItem{mac='" + mac + "', bleMac='" + bleMac + "', productId=" + productId + ", deviceName='"
                + deviceName + "', connected=" + connected + "}";
    }
}
