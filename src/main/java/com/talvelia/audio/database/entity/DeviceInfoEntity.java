package com.talvelia.audio.database.entity;

/** A row of the device_info table: one saved earphone, keyed by its classic (EDR) address. */
public class DeviceInfoEntity {
    public String mac;
    public String bleMac;
    public int productId;
    public String deviceName;
    public String location;
    public String longitude;
    public String latitude;
    public String license;
    public long lastRecordTime;
    public long latestConnectTime;

    public DeviceInfoEntity() {
    }

    public DeviceInfoEntity(long latestConnectTime) {
        this.latestConnectTime = latestConnectTime;
    }
}
