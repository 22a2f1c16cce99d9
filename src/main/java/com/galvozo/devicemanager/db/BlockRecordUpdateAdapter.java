/*
 * Gives Room the update statement for BlockRecord entities, replacing any row that a unique-key
 * conflict hits.
 */
package com.galvozo.devicemanager.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class BlockRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public BlockRecordUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR REPLACE `block_record` SET `address` = ?,`block_time` = ? WHERE `address` = ?";
  }

  @Override
  public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
    final BlockRecord entity = (BlockRecord) object;
    if (entity.getAddress() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getAddress());
    }
    statement.bindLong(2, entity.getBlockTime());
    // Placeholder 3, the WHERE key, repeats the address from placeholder 1. Only block_time
    // changes, and a null address updates no row.
    if (entity.getAddress() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getAddress());
    }
  }
}
