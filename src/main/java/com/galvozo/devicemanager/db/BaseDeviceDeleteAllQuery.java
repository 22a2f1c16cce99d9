/*
 * Provides the shared, reusable statement that removes every row of base_device; callers acquire
 * it and release it after executing.
 */
package com.galvozo.devicemanager.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BaseDeviceDeleteAllQuery extends SharedSQLiteStatement {
  public BaseDeviceDeleteAllQuery(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM base_device";
    return _query;
  }
}
