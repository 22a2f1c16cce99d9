package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomTrackingLiveData;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.bridge.CallbackAdapter;

import vc.AppContext;
import vc.e0_2;

/**
 * Room DAO for base_device. Each write runs in its own transaction, and every call first checks
 * that it is not inside a suspending transaction.
 */
public final class BaseDeviceDao_Impl implements BaseDeviceDao {
  public final RoomDatabase database;

  public final BaseDeviceInsertAdapter insertAdapter;

  public final BaseDeviceDeleteAdapter deleteAdapter;

  public final BaseDeviceUpdateAdapter updateAdapter;

  public final BaseDeviceDeleteAllQuery deleteAllQuery;

  public final BaseDeviceDeleteByAddressQuery deleteByAddressQuery;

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
    database.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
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
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, whether or not execution succeeded.
    final o2.g_2 _stmt = deleteAllQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.o();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllQuery.release(_stmt);
    }
  }

  @Override
  public void deleteBaseDevice(final String address) {
    database.assertNotSuspendingTransaction();
    final o2.g_2 _stmt = deleteByAddressQuery.acquire();
    int _argIndex = 1;
    // A null address uses a separate binding call. In SQL, address = NULL matches no row, so
    // nothing is deleted.
    if (address == null) {
      _stmt.G(_argIndex);
    } else {
      _stmt.l(_argIndex, address);
    }
    database.beginTransaction();
    try {
      _stmt.o();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByAddressQuery.release(_stmt);
    }
  }

  @Override
  public LiveData getBaseDevices() {
    // The query has no placeholders, so the argument count is 0.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.a(0, "SELECT * FROM base_device");
    final InvalidationTracker invalidationTracker = database.getInvalidationTracker();
    final String[] tableNames = {"base_device"};
    final BaseDeviceQueryCallable callable = new BaseDeviceQueryCallable(this, _sql);
    final CallbackAdapter container = invalidationTracker.j;
    // Resolve the observed names and make sure that each of them is a known table
    final String[] resolvedTableNames = invalidationTracker.b(tableNames);
    for (String tableName : resolvedTableNames) {
      final Map tableIdLookup = invalidationTracker.d;
      // Names are lowercased with Locale.US so the check does not depend on the device locale,
      // such as Turkish dotted and dotless i.
      if (!tableIdLookup.containsKey(tableName.toLowerCase(Locale.US))) {
        // This is thrown at call time, before any LiveData exists.
        throw new IllegalArgumentException("There is no table with name ".concat(tableName));
      }
    }
    // While observed, the callable re-reads the whole table each time the tracked table changes.
    return new RoomTrackingLiveData((RoomDatabase) container.database, container, callable, resolvedTableNames);
  }

  @Override
  public BaseDevice getBaseDevice(final String address) {
    // Only the first matching row is returned, or null when none matches. A null address never
    // matches.
    final String _sql = "SELECT * FROM base_device WHERE address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(1, _sql);
    int _argIndex = 1;
    if (address == null) {
      _statement.G(_argIndex);
    } else {
      _statement.l(_argIndex, address);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppContext.query(database, _statement);
    try {
      final int _cursorIndexOfAddress = e0_2.i(_cursor, "address");
      final int _cursorIndexOfName = e0_2.i(_cursor, "name");
      final int _cursorIndexOfRandom = e0_2.i(_cursor, "random");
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
        // NULL columns become null fields, not empty strings or arrays.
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
      // The cursor is closed in finally so an exception during mapping cannot leave it open.
      _cursor.close();
      _statement.e();
    }
  }
}
