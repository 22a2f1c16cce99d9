/*
 * Provides the shared statement that deletes block_record rows by address; the caller binds its
 * single placeholder before each execution.
 */
package com.galvozo.devicemanager.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BlockRecordDeleteByAddressQuery extends SharedSQLiteStatement {
  public BlockRecordDeleteByAddressQuery(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM block_record WHERE address = ?";
    return _query;
  }
}
