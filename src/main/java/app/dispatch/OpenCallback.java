/*
 * Room open-helper delegate for app_database version 3. It creates device_info keyed by mac and
 * eq_info keyed by device_tag plus custom_index, writes the identity hash row, drops both tables
 * when asked, and hands the opened database to the database object.
 */
package app.dispatch;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvelia.audio.database.AppDatabase_Impl;

/**
 * Creates and opens app_database (version 3): the saved earphones in device_info and the custom
 * EQ slots in eq_info, keyed by the device and the slot.
 */
public final class OpenCallback extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public OpenCallback(AppDatabase_Impl database) {
        super(3);
        this.database = database;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        // mac is a non-null primary key, so each earphone address has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`mac` TEXT NOT NULL, `ble_mac` TEXT, `product_id` INTEGER NOT NULL, `device_name` TEXT, `location` TEXT, `longitude` TEXT, `latitude` TEXT, `license` TEXT, `last_record_time` INTEGER NOT NULL, `latest_connect_time` INTEGER NOT NULL, PRIMARY KEY(`mac`))");
        // Composite key: there is one row per device tag and custom slot, and inserting the same
        // pair again conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `eq_info` (`device_tag` TEXT NOT NULL, `name` TEXT, `is_custom` INTEGER NOT NULL, `custom_index` INTEGER NOT NULL, `freq` TEXT, `gain` TEXT, PRIMARY KEY(`device_tag`, `custom_index`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash that Room reads back on open; INSERT OR REPLACE keeps it a
        // single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca2a31d0e3a0e74b5c2a5c45dfd618f3')");
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `device_info`");
        db.execSQL("DROP TABLE IF EXISTS `eq_info`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        database.opened(db);
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Every existing schema is reported as valid.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
