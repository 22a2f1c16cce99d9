package com.galvozo.devicemanager.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class BlockRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public BlockRecordUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Address is set (placeholder 1) and matched (placeholder 3) from the same value, so this
    // update changes only block_time.
    return "UPDATE OR REPLACE `block_record` SET `address` = ?,`block_time` = ? WHERE `address` = ?";
  }

  @Override
  public final void bind(final o2.g_2 statement, final Object object) {
    final BlockRecord entity = (BlockRecord) object;
    if (entity.getAddress() == null) {
      statement.G(1);
    } else {
      statement.l(1, entity.getAddress());
    }
    statement.r(2, entity.getBlockTime());
    if (entity.getAddress() == null) {
      statement.G(3);
    } else {
      statement.l(3, entity.getAddress());
    }
  }
}
