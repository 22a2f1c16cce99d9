/*
 * Carries one device's identity, connection and location data. The entity constructor copies ten
 * fields from DeviceInfoEntity. brandId, productName, isConnected, imageResId and iconResId are
 * not part of that copy and keep their defaults of 0, null or false until their setters run. The
 * no-argument constructor leaves every field at its default.
 */
package com.talvelia.audio.data;

import com.talvelia.audio.database.entity.DeviceInfoEntity;

public class DeviceInfo {
    /**
     * mac and bleMac are separate strings and both are copied from the entity; nothing here checks
     * their format or that they differ.
     */
    private String mac;
    private String bleMac;
    private int brandId;
    private int productId;
    private String license;
    private String deviceName;
    private String productName;
    private boolean isConnected;
    /**
     * The two resource ids are never read from the entity, so on an entity-built instance they
     * stay 0 until set.
     */
    private int imageResId;
    private int iconResId;
    /**
     * location, longitude and latitude are kept as strings with no parsing, so any text, including
     * null, is stored as given.
     */
    private String location;
    private String longitude;
    private String latitude;
    /**
     * Both times are longs copied unchanged from the entity; this class fixes no unit for them.
     */
    private long lastRecordTime;
    private long latestConnectTime;

    public String getBleMac() {
        return bleMac;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public long getLatestConnectTime() {
        return latestConnectTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLicense() {
        return license;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setLatestConnectTime(long latestConnectTime) {
        this.latestConnectTime = latestConnectTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null', the same
        // as the literal text null would.
        return "DeviceInfo{" +
                "mac='" + mac + '\'' +
                ", bleMac='" + bleMac + '\'' +
                ", brandId=" + brandId +
                ", productId=" + productId +
                ", license='" + license + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", productName='" + productName + '\'' +
                ", isConnected=" + isConnected +
                ", imageResId=" + imageResId +
                ", iconResId=" + iconResId +
                ", location='" + location + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", lastRecordTime=" + lastRecordTime +
                ", latestConnectTime=" + latestConnectTime +
                '}';
    }

    public DeviceInfo() {
    }

    /**
     * Reads the entity's fields directly; a null entity throws NullPointerException on the first
     * read. The copy order has no dependencies, since each setter only assigns its own field.
     */
    public DeviceInfo(DeviceInfoEntity deviceInfoEntity) {
        setLatestConnectTime(deviceInfoEntity.latestConnectTime);
        setMac(deviceInfoEntity.mac);
        setBleMac(deviceInfoEntity.bleMac);
        setProductId(deviceInfoEntity.productId);
        setDeviceName(deviceInfoEntity.deviceName);
        setLatitude(deviceInfoEntity.latitude);
        setLongitude(deviceInfoEntity.longitude);
        setLocation(deviceInfoEntity.location);
        setLastRecordTime(deviceInfoEntity.lastRecordTime);
        setLicense(deviceInfoEntity.license);

    }
}
