/*
 * Declares the base_device operations, by row object or by address, plus an address lookup and a
 * listing of all rows.
 */
package com.galvozo.devicemanager.db;

import androidx.lifecycle.LiveData;

/** Access to table base_device (BaseDeviceDao_Impl). */
public interface BaseDeviceDao {
    void insertBaseDevice(BaseDevice baseDevice);

    void deleteBaseDevice(BaseDevice baseDevice);

    void updateBaseDevice(BaseDevice baseDevice);

    void deleteAll();

    void deleteBaseDevice(String address);

    LiveData getBaseDevices();

    BaseDevice getBaseDevice(String address);
}
