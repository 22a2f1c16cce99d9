/*
 * Gives Room the insert statement for BlockRecord entities, replacing any row that conflicts on a
 * unique key.
 */
package com.galvozo.devicemanager.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class BlockRecordInsertAdapter extends EntityInsertionAdapter {
  public BlockRecordInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `block_record` (`address`,`block_time`) VALUES (?,?)";
  }

  @Override
  public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
    // Placeholder 1 takes the address, or NULL, and placeholder 2 takes block_time as a long.
    final BlockRecord entity = (BlockRecord) object;
    if (entity.getAddress() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getAddress());
    }
    statement.bindLong(2, entity.getBlockTime());
  }
}
