package app.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dispatch.DatabaseCallback;

/**
 * The databases' upgrades from one version to a later one. Kinds 0-2 are app_database's (device_info
 * and eq_info), kinds 3-8 the AI database's (simul_interp_info, record_info, call_trans_info): each
 * creates the tables the later version has and the earlier one lacks.
 */
public final class MigrationStep extends Migration {
    public final int kind;

    public MigrationStep(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        if (kind <= 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`mac` TEXT NOT NULL, `ble_mac` TEXT, `product_id` INTEGER NOT NULL, `device_name` TEXT, `location` TEXT, `longitude` TEXT, `latitude` TEXT, `license` TEXT, `last_record_time` INTEGER NOT NULL, `latest_connect_time` INTEGER NOT NULL, PRIMARY KEY(`mac`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `eq_info` (`device_tag` TEXT NOT NULL, `name` TEXT, `is_custom` INTEGER NOT NULL, `custom_index` INTEGER NOT NULL, `freq` TEXT, `gain` TEXT, PRIMARY KEY(`device_tag`, `custom_index`))");
            return;
        }
        DatabaseCallback.createTables(db);
    }
}
