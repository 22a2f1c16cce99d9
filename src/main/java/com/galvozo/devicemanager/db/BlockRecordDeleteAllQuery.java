/*
 * Provides the shared, reusable statement that removes every row of block_record; callers acquire
 * it and release it after executing.
 */
package com.galvozo.devicemanager.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BlockRecordDeleteAllQuery extends SharedSQLiteStatement {
  public BlockRecordDeleteAllQuery(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM block_record";
    return _query;
  }
}
