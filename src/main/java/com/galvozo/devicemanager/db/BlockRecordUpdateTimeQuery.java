/*
 * Provides the shared statement that sets block_time for rows with a given address; placeholder 1
 * is the time and placeholder 2 the address.
 */
package com.galvozo.devicemanager.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BlockRecordUpdateTimeQuery extends SharedSQLiteStatement {
  public BlockRecordUpdateTimeQuery(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE block_record SET block_time = ? WHERE address = ?";
    return _query;
  }
}
