/*
 * Gives Room the update statement for BaseDevice entities, resolving any unique-key conflict by
 * replacing the conflicting row.
 */
package com.galvozo.devicemanager.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class BaseDeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public BaseDeviceUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR REPLACE `base_device` SET `address` = ?,`name` = ?,`random` = ? WHERE `address` = ?";
  }

  @Override
  public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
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
    // The fourth parameter, the WHERE key, is the same address bound first. An update therefore
    // rewrites only name and random of that row and cannot move it to a new address, and a null
    // address updates nothing.
    if (entity.getAddress() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getAddress());
    }
  }
}
