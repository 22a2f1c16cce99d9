/*
 * Implements the BaseDevice DAO on a Room database for the base_device table, whose rows hold an
 * address, a name and a random byte blob. Writes of whole entities go through the insert, update
 * and delete adapters. Deleting all rows or deleting by address uses shared prepared statements,
 * which are acquired, bound, executed and released. Every write runs inside its own transaction
 * after asserting that no suspending transaction is open. Reads return either one BaseDevice or a
 * LiveData list refreshed by BaseDeviceQueryCallable.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;


import app.core.AppContext;
import androidx.room.util.CursorUtil;

public final class BaseDeviceDao_Impl implements BaseDeviceDao {
  public final RoomDatabase database;

  public final BaseDeviceInsertAdapter insertAdapter;

  public final BaseDeviceDeleteAdapter deleteAdapter;

  public final BaseDeviceUpdateAdapter updateAdapter;

  public final BaseDeviceDeleteAllQuery deleteAllQuery;

  public final BaseDeviceDeleteByAddressQuery deleteByAddressQuery;

  /**
   * No type converters are needed, because every column binds directly as a String or a byte
   * array.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  public BaseDeviceDao_Impl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new BaseDeviceInsertAdapter(database);
    this.deleteAdapter = new BaseDeviceDeleteAdapter(database);
    this.updateAdapter = new BaseDeviceUpdateAdapter(database);
    this.deleteAllQuery = new BaseDeviceDeleteAllQuery(database);
    this.deleteByAddressQuery = new BaseDeviceDeleteByAddressQuery(database);
  }

  @Override
  public void insertBaseDevice(final BaseDevice baseDevice) {
    database.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw. endTransaction in
    // finally then commits, or rolls back after an exception, and always closes the transaction.
    database.beginTransaction();
    try {
      insertAdapter.insert(baseDevice);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteBaseDevice(final BaseDevice baseDevice) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(baseDevice);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateBaseDevice(final BaseDevice baseDevice) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(baseDevice);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when execution throws.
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
  public void deleteBaseDevice(final String address) {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByAddressQuery.acquire();
    int _argIndex = 1;
    // A null address binds NULL, and address = NULL is never true in SQL, so nothing is deleted.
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

  @Override
  public LiveData getBaseDevices() {
    // The query is not released here. BaseDeviceQueryCallable releases it in finalize, because the
    // callable reuses the same query on every run.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM base_device", 0);
    final BaseDeviceQueryCallable callable = new BaseDeviceQueryCallable(this, _sql);
    // While observed, the callable re-reads the whole table each time the tracked table changes.
    // An unknown table name throws IllegalArgumentException here, before any LiveData exists.
    return database.getInvalidationTracker().createLiveData(new String[]{"base_device"}, false, callable);
  }

  /**
   * Returns the first matching row, or null when none matches. A null address always returns null,
   * since address = NULL matches nothing.
   */
  @Override
  public BaseDevice getBaseDevice(final String address) {
    final String _sql = "SELECT * FROM base_device WHERE address = ?";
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
      // Columns are looked up by name, so the mapping does not depend on the column order of
      // SELECT *. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "random");
      final BaseDevice _result;
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final byte[] _tmpRandom;
        if (_cursor.isNull(_cursorIndexOfRandom)) {
          _tmpRandom = null;
        } else {
          _tmpRandom = _cursor.getBlob(_cursorIndexOfRandom);
        }
        _result = new BaseDevice(_tmpAddress,_tmpName,_tmpRandom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
