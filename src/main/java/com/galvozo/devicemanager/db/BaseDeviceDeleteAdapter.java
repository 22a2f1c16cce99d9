/*
 * Gives Room the statement that deletes one base_device row by the entity's address.
 */
package com.galvozo.devicemanager.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class BaseDeviceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public BaseDeviceDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `base_device` WHERE `address` = ?";
  }

  @Override
  public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
    final BaseDevice entity = (BaseDevice) object;
    if (entity.getAddress() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getAddress());
    }
  }
}
