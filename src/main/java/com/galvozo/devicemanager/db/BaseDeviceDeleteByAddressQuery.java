/*
 * Provides the shared statement that deletes base_device rows by address; the caller binds its one
 * placeholder before each execution.
 */
package com.galvozo.devicemanager.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BaseDeviceDeleteByAddressQuery extends SharedSQLiteStatement {
  public BaseDeviceDeleteByAddressQuery(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM base_device WHERE address = ?";
    return _query;
  }
}
