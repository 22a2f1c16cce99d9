/*
 * Pairs a device address with a map position, a name and an image resource; every field has a
 * plain getter and setter with no checks.
 */
package com.talvelia.audio.data;

/** A saved earphone placed on a map: where it was last seen, with its name and picture. */
public class DeviceMarker {
    private String mac;
    private String deviceName;
    /**
     * Boxed Double, so an unknown position stays null; unboxing a null into a double throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Zero until set, which is never a valid resource id.
     */
    private int imageResId;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
