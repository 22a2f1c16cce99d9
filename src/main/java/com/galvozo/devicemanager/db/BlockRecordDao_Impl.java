/*
 * Implements the BlockRecord DAO on a Room database for the block_record table, which pairs an
 * address with a numeric block_time. Entity writes go through the insert, update and delete
 * adapters. Updating only the time, deleting all rows and deleting by address use shared
 * statements that are acquired, bound, run and released. Each write runs in its own transaction
 * after asserting that no suspending transaction is open. getBlockRecord reads one row by address.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import app.core.AppContext;
import androidx.room.util.CursorUtil;

public final class BlockRecordDao_Impl implements BlockRecordDao {
  public final RoomDatabase database;

  public final BlockRecordInsertAdapter insertAdapter;

  public final BlockRecordDeleteAdapter deleteAdapter;

  public final BlockRecordUpdateAdapter updateAdapter;

  public final BlockRecordUpdateTimeQuery updateTimeQuery;

  public final BlockRecordDeleteAllQuery deleteAllQuery;

  public final BlockRecordDeleteByAddressQuery deleteByAddressQuery;

  /**
   * Returns no converters, since both columns bind directly as text and integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  public BlockRecordDao_Impl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new BlockRecordInsertAdapter(database);
    this.deleteAdapter = new BlockRecordDeleteAdapter(database);
    this.updateAdapter = new BlockRecordUpdateAdapter(database);
    this.updateTimeQuery = new BlockRecordUpdateTimeQuery(database);
    this.deleteAllQuery = new BlockRecordDeleteAllQuery(database);
    this.deleteByAddressQuery = new BlockRecordDeleteByAddressQuery(database);
  }

  @Override
  public void insertBlockRecord(final BlockRecord blockRecord) {
    database.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only when the adapter call returns normally; endTransaction in
    // finally then commits or rolls back.
    database.beginTransaction();
    try {
      insertAdapter.insert(blockRecord);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteBlockRecord(final BlockRecord blockRecord) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(blockRecord);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateBlockRecord(final BlockRecord blockRecord) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(blockRecord);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateBlockTime(final String address, final long blockTime) {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateTimeQuery.acquire();
    int _argIndex = 1;
    // The binding order must follow the SQL: block_time is placeholder 1, and the address in the
    // WHERE clause is placeholder 2.
    _stmt.bindLong(_argIndex, blockTime);
    _argIndex = 2;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      // The count is returned from inside try. The finally block still ends the transaction and
      // releases the statement before the caller receives it.
      return _result;
    } finally {
      database.endTransaction();
      updateTimeQuery.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in finally after
    // endTransaction, so it is freed even if the deletion throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllQuery.release(_stmt);
    }
  }

  @Override
  public void deleteBlockRecord(final String address) {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByAddressQuery.acquire();
    int _argIndex = 1;
    // A null address binds NULL, which matches no row, so nothing is deleted.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByAddressQuery.release(_stmt);
    }
  }

  /**
   * Returns the first row for the address, or null if none exists or the address is null.
   */
  @Override
  public BlockRecord getBlockRecord(final String address) {
    final String _sql = "SELECT * FROM block_record WHERE address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppContext.query(database, _statement);
    try {
      // Columns are located by name, so the order in which SELECT * returns them does not matter.
      // A missing column throws IllegalArgumentException.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfBlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "block_time");
      final BlockRecord _result;
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final long _tmpBlockTime;
        _tmpBlockTime = _cursor.getLong(_cursorIndexOfBlockTime);
        _result = new BlockRecord(_tmpAddress,_tmpBlockTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including an exception while
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
