/*
 * Concrete Room database for three tables: simul_interp_info, record_info and call_trans_info.
 * createOpenHelper wires a RoomOpenHelper around a DatabaseCallback that holds this instance. The
 * callback reaches back through the static accessors, and through opened or setDatabase, to store
 * the open database and start invalidation tracking. Each DAO getter builds its object once,
 * lazily, and then reuses it. clearAllTables and the invalidation tracker name the same three
 * tables, so a table added to one must be added to the other.
 */
package com.selviro.ai.database;

import androidx.room.RoomOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import app.core.MultiEntityDeleteUpdateAdapter;
import app.core.RowHelper;
import app.dispatch.DatabaseCallback;
import app.migration.MigrationStep;

import device.CallTransDao;
import device.DeviceManager;
import device.ItemAiChatImageBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The three cache fields are volatile so that a DAO reference published under the lock is seen
 * fully built by threads that read it without locking.
 */
public final class FeatureAiDatabase_Impl extends FeatureAiDatabase {
    public volatile CallTransDao _callTransDao;
    public volatile ItemAiChatImageBinding _recordDao;
    public volatile DeviceManager _simulInterpDao;

    // Accessors for the open-helper delegate, which lives outside this class
    public static List callbacksOf(FeatureAiDatabase_Impl impl) {
        // Each of these static accessors returns the mCallbacks field itself, so a change made
        // through one is visible through all of them.
        return impl.mCallbacks;
    }

    public static List getCallbacks(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacks(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbackList(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List readCallbacks(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List currentCallbacks(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List registeredCallbacks(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(FeatureAiDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Unlike opened, this only stores the database and does not start invalidation tracking.
        impl.mDatabase = database;
    }

    /** Called by DatabaseCallback once the database is open: keeps it and starts the change tracking. */
    public final void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    public static List databaseCallbacks(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openCallbacks(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two hash strings are identity hashes that RoomOpenHelper checks against the value
        // recorded in the database file when it opens it.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(databaseConfiguration, new DatabaseCallback(this), "2d11aed24574294c4410d8dd5d2248b7", "d817f5fb1730612f4de081d1c2e12251");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(_openCallback).build();
        // The factory comes from the configuration passed in, so the helper's concrete type
        // depends on how the database was built, not on this class.
        final SupportSQLiteOpenHelper _helper = databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the database has no shadow tables or views. Only the three
        // named tables are watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "simul_interp_info", "record_info", "call_trans_info");
    }

    @Override
    public final DeviceManager getSimulInterpDao() {
        // A first check without the lock keeps repeat calls cheap. The synchronized second check
        // ensures concurrent first calls create only one instance.
        if (this._simulInterpDao != null) {
            return this._simulInterpDao;
        } else {
            synchronized (this) {
                if(this._simulInterpDao == null) {
                    // payload, helper and extra are all set before the object is assigned to the
                    // volatile field, so no thread sees a half-configured DAO.
                    DeviceManager dao = new DeviceManager();
                    dao.payload = this;
                    // Its insertCallRecord saves call translations (call_trans_info) through this adapter.
                    dao.helper = new dao.CallTransInsertAdapter(this);
                    // Built with this database and the integer 5.
                    dao.extra = new MultiEntityDeleteUpdateAdapter(this, 5);
                    this._simulInterpDao = dao;
                }
                return this._simulInterpDao;
            }
        }
    }

    @Override
    public final ItemAiChatImageBinding getRecordDao() {
        if (this._recordDao != null) {
            return this._recordDao;
        } else {
            synchronized (this) {
                if(this._recordDao == null) {
                    // Uses the same double-checked pattern, but the DAO takes the database through
                    // its constructor instead of through fields.
                    this._recordDao = new ItemAiChatImageBinding(this);
                }
                return this._recordDao;
            }
        }
    }

    @Override
    public final CallTransDao getCallTransDao() {
        if (this._callTransDao != null) {
            return this._callTransDao;
        } else {
            synchronized (this) {
                if(this._callTransDao == null) {
                    // Created on first use and then reused for every later call.
                    this._callTransDao = new CallTransDao(this);
                }
                return this._callTransDao;
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // Room's assertNotMainThread throws if this runs on the main thread, because the deletes
        // block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The three deletes run in one transaction. If any of them throws,
            // setTransactionSuccessful is never reached and endTransaction in finally rolls all of
            // them back.
            beginTransaction();
            db.execSQL("DELETE FROM `simul_interp_info`");
            db.execSQL("DELETE FROM `record_info`");
            db.execSQL("DELETE FROM `call_trans_info`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Returns six MigrationStep objects built from fixed numbers; the autoMigrationSpecs
        // argument is not consulted.
        return Arrays.asList(new Migration[]{new MigrationStep(1, 2, 3), new MigrationStep(1, 3, 4), new MigrationStep(1, 4, 5), new MigrationStep(2, 3, 6), new MigrationStep(2, 4, 7), new MigrationStep(3, 4, 8)});
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // The set is empty, which matches the migration list above: none of those steps needs a
        // spec object.
        final HashSet _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each of the three DAO classes is mapped to an empty list, which declares that none of
        // them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        final List<Class<?>> _noConverters = Collections.emptyList();
        _typeConvertersMap.put(CallTransDao.class, _noConverters);
        _typeConvertersMap.put(ItemAiChatImageBinding.class, _noConverters);
        _typeConvertersMap.put(DeviceManager.class, _noConverters);
        return _typeConvertersMap;
    }
}
