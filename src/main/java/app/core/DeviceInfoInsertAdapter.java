/*
 * Room insertion adapter for device_info: createQuery supplies a ten-column INSERT OR REPLACE, and
 * bind fills its placeholders from a DeviceInfoEntity in column order.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talvelia.audio.database.entity.DeviceInfoEntity;

/** Inserts a device row into device_info, replacing the row of the same mac. */
public class DeviceInfoInsertAdapter extends EntityInsertionAdapter<DeviceInfoEntity> {
    public DeviceInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `device_info` (`mac`,`ble_mac`,`product_id`,`device_name`,`location`,`longitude`,`latitude`,`license`,`last_record_time`,`latest_connect_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement s, DeviceInfoEntity e) {
        // Positions are 1-based and follow the column list exactly; reordering either side stores
        // values under the wrong columns.
        bindText(s, 1, e.mac);
        bindText(s, 2, e.bleMac);
        s.bindLong(3, e.productId);
        bindText(s, 4, e.deviceName);
        bindText(s, 5, e.location);
        bindText(s, 6, e.longitude);
        bindText(s, 7, e.latitude);
        bindText(s, 8, e.license);
        s.bindLong(9, e.lastRecordTime);
        s.bindLong(10, e.latestConnectTime);
    }

    private static void bindText(SupportSQLiteStatement s, int index, String value) {
        // Null strings are stored as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value == null) s.bindNull(index); else s.bindString(index, value);
    }
}
