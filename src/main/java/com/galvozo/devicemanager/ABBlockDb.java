package com.galvozo.devicemanager;

import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BaseDeviceDao;
import com.galvozo.devicemanager.db.BlockRecordDao;

/** The device manager's database: known devices (base_device) and blocked devices (block_record). */
public abstract class ABBlockDb extends RoomDatabase {
    public abstract BaseDeviceDao baseDeviceDao();

    public abstract BlockRecordDao blockRecordDao();

    /** Runs one SQL statement on the writable database. */
    public void executeDbOperation(String sql) {
        getOpenHelper().getWritableDatabase().execSQL(sql);
    }
}
