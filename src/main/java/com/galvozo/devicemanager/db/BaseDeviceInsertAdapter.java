/*
 * Gives Room the insert statement for BaseDevice entities, replacing any existing row that
 * conflicts on a unique key.
 */
package com.galvozo.devicemanager.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class BaseDeviceInsertAdapter extends EntityInsertionAdapter {
  public BaseDeviceInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `base_device` (`address`,`name`,`random`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
    // Parameters 1 to 3 follow the column order address, name, random. Each null field binds NULL,
    // and the random bytes bind as a BLOB.
    final BaseDevice entity = (BaseDevice) object;
    if (entity.getAddress() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getAddress());
    }
    if (entity.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getName());
    }
    if (entity.getRandom() == null) {
      statement.bindNull(3);
    } else {
      statement.bindBlob(3, entity.getRandom());
    }
  }
}
