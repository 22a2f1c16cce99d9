/*
 * Runs the prepared SELECT over base_device and maps every row to a BaseDevice, serving as the
 * compute function for the LiveData built by BaseDeviceDao_Impl.getBaseDevices. The same query
 * object is reused on every call. Only the cursor is closed per call; the query itself is released
 * in finalize.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.AppContext;
import androidx.room.util.CursorUtil;

public final class BaseDeviceQueryCallable implements Callable<List<BaseDevice>> {
  public final BaseDeviceDao_Impl daoImpl;

  public final RoomSQLiteQuery query;

  public BaseDeviceQueryCallable(BaseDeviceDao_Impl daoImpl, RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this.query = query;
  }

  @Override
  public final List<BaseDevice> call() {
    final Cursor _cursor = AppContext.query(daoImpl.database, query);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "random");
      // An empty table yields an empty list, never null. The list is presized from the cursor's
      // row count.
      final List<BaseDevice> _result = new ArrayList<BaseDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseDevice _item;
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
        _item = new BaseDevice(_tmpAddress,_tmpName,_tmpRandom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs only when the garbage collector reclaims this callable, so the query stays acquired until
   * then.
   */
  @Override
  public final void finalize() {
    query.release();
  }
}
