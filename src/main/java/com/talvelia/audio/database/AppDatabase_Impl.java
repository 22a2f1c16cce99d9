/*
 * Concrete Room database for the device_info and eq_info tables. createOpenHelper builds the
 * SQLite helper from the Room configuration, and opened stores the database and starts
 * invalidation tracking. Each DAO is created lazily, at most once, with double-checked locking on
 * a volatile field. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package com.talvelia.audio.database;

import app.dispatch.OpenCallback;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import app.core.DeviceInfoInsertAdapter;
import app.core.DeviceInfoDao;
import app.core.MultiEntityDeleteUpdateAdapter;
import ec.TaggedHandler;
import app.migration.MigrationStep;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Null until the first getDeviceInfoDao call; volatile, so a thread that sees it non-null also
     * sees the fields set on the DAO before it was stored.
     */
    public volatile DeviceInfoDao _deviceInfoDao;

    public volatile TaggedHandler _eqInfoDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings are handed to RoomOpenHelper together with the configuration and the open
        // callback.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenCallback(this),
                "ca2a31d0e3a0e74b5c2a5c45dfd618f3", "5acfb5d6ce3759f4bbf43441fd990e77");
        // The helper takes the configured database name and the RoomOpenHelper as its callback,
        // and the configured factory picks the concrete SQLite implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning no shadow tables or views, so only the two named tables are
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "device_info","eq_info");
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        // arguments: start version, end version, index of the migration variant
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{
                new MigrationStep(1, 2, 0),
                new MigrationStep(1, 3, 1),
                new MigrationStep(2, 3, 2)});
        // The specs map argument is never read, which matches the empty set from
        // getRequiredAutoMigrationSpecs.
        return _autoMigrations;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DeviceInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TaggedHandler.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final DeviceInfoDao getDeviceInfoDao() {
        // Fast path without locking once the DAO exists. Inside the lock the null check repeats
        // because another thread may have created it meanwhile, and the DAO is fully wired on a
        // local before being stored, so no thread gets a half-built one.
        if (_deviceInfoDao != null) {
            return _deviceInfoDao;
        } else {
            synchronized(this) {
                if(_deviceInfoDao == null) {
                    final DeviceInfoDao _dao = new DeviceInfoDao();
                    _dao.database = this;
                    _dao.insertAdapter = new DeviceInfoInsertAdapter(this);
                    _dao.deletionAdapter = new MultiEntityDeleteUpdateAdapter(this, 0);
                    _deviceInfoDao = _dao;
                }
                return _deviceInfoDao;
            }
        }
    }

    @Override
    public final TaggedHandler getEqInfoDao() {
        if (_eqInfoDao != null) {
            return _eqInfoDao;
        } else {
            synchronized(this) {
                if(_eqInfoDao == null) {
                    _eqInfoDao = new TaggedHandler(this);
                }
                return _eqInfoDao;
            }
        }
    }

    /** Called by the open callback once the database is open: keeps it and starts invalidation tracking. */
    public final void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `device_info`");
            _db.execSQL("DELETE FROM `eq_info`");
            super.setTransactionSuccessful();
        } finally {
            // In finally, so a failed delete still ends the transaction, rolling it back because
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            // The checkpoint moves committed changes into the main file and its cursor is closed
            // at once. SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
