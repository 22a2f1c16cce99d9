package com.galvozo.devicemanager.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class BaseDeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public BaseDeviceUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Address is both set (placeholder 1) and matched (placeholder 4) from the same getter, so
    // this update cannot change it. OR REPLACE removes rows that conflict with the new values.
    return "UPDATE OR REPLACE `base_device` SET `address` = ?,`name` = ?,`random` = ? WHERE `address` = ?";
  }

  @Override
  public final void bind(final o2.g_2 statement, final Object object) {
    final BaseDevice entity = (BaseDevice) object;
    if (entity.getAddress() == null) {
      statement.G(1);
    } else {
      statement.l(1, entity.getAddress());
    }
    if (entity.getName() == null) {
      statement.G(2);
    } else {
      statement.l(2, entity.getName());
    }
    if (entity.getRandom() == null) {
      statement.G(3);
    } else {
      statement.v(3, entity.getRandom());
    }
    if (entity.getAddress() == null) {
      statement.G(4);
    } else {
      statement.l(4, entity.getAddress());
    }
  }
}
