/*
 * Gives Room the statement that deletes one block_record row by the entity's address.
 */
package com.galvozo.devicemanager.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class BlockRecordDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public BlockRecordDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `block_record` WHERE `address` = ?";
  }

  @Override
  public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
    // Only the address is bound. A null address binds NULL, which no row matches.
    final BlockRecord entity = (BlockRecord) object;
    if (entity.getAddress() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getAddress());
    }
  }
}
