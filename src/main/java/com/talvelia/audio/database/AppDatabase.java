/*
 * Abstract Room database exposing the device-info and EQ DAOs, which a concrete subclass supplies.
 */
package com.talvelia.audio.database;

import androidx.room.RoomDatabase;

import app.core.DeviceInfoDao;
import ec.TaggedHandler;

public abstract class AppDatabase extends RoomDatabase {

    public abstract DeviceInfoDao getDeviceInfoDao();

    /**
     * Alias that returns whatever getDeviceInfoDao returns.
     */
    public DeviceInfoDao deviceInfoDao() {
        return getDeviceInfoDao();
    }

    public abstract TaggedHandler getEqInfoDao();
}
