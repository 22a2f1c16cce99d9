/*
 * Runs one Room database operation for a single id on whichever thread executes it, and reports
 * the outcome to a ResultCallback. The kind field picks the branch. The two lookup branches bind
 * the id into a one-row SELECT, copy the first row into a new entity and pass it to the callback,
 * or pass null when no row matches. The two other branches wrap an entity that carries only the id
 * in a transaction, hand it to the DAO's adapter and report Boolean.TRUE. TranscriptRepository
 * builds the lookup tasks and posts them to its single-thread executor.
 */
package app.speech;

import android.database.Cursor;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import device.DeviceManager;
import device.ItemAiChatImageBinding;
import app.core.MultiEntityDeleteUpdateAdapter;
import app.core.AppContext;
import util.CursorUtil;

public final class DatabaseTask implements Runnable {
    // 0: load a record, 1: hand an id-only record to the record adapter,
    // 2: hand an id-only call transcript to the call adapter, other: load a call transcript
    public final int kind;
    public final TranscriptRepository repository;
    /**
     * The primary key to look up or wrap. In the call transcript branches it is bound to the id
     * column or stored in the callId field of CallTransInfoEntity.
     */
    public final long recordId;
    /**
     * Gets exactly one result for each run that completes. If a database call throws, the
     * exception leaves run() and the callback is not invoked.
     */
    public final ResultCallback callback;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ItemAiChatImageBinding dao = repository.database.getRecordDao();
                // Borrows a query object with one bind slot from Room's pool. The placeholder is
                // filled at position 1 because SQLite bind indices start at 1.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM record_info WHERE id = ?", 1);
                acquire.bindLong(1, this.recordId);
                RoomDatabase db = (RoomDatabase) dao.database;
                // Room refuses to run a blocking query from inside a coroutine-based transaction,
                // and this call throws in that case before any cursor is opened.
                db.assertNotSuspendingTransaction();
                Cursor cursor = AppContext.query(db, acquire);
                RecordInfoEntity recordInfoEntity = null;
                try {
                    // Column positions are resolved by name once, before any reads, so copying the
                    // row below does not depend on the table's column order.
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
                    int recordTypeIndex = CursorUtil.getColumnIndex(cursor, "record_type");
                    int startTimeIndex = CursorUtil.getColumnIndex(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndex(cursor, "end_time");
                    int addTimeIndex = CursorUtil.getColumnIndex(cursor, "add_time");
                    int durationIndex = CursorUtil.getColumnIndex(cursor, "duration");
                    int tagIndex = CursorUtil.getColumnIndex(cursor, "tag");
                    int filePathIndex = CursorUtil.getColumnIndex(cursor, "file_path");
                    int listDataIndex = CursorUtil.getColumnIndex(cursor, "list_data");
                    int textDataIndex = CursorUtil.getColumnIndex(cursor, "text_data");
                    int summaryDataIndex = CursorUtil.getColumnIndex(cursor, "summary_data");
                    int mindMapDataIndex = CursorUtil.getColumnIndex(cursor, "mind_map_data");
                    int langIndex = CursorUtil.getColumnIndex(cursor, "lang");
                    // Only the first row is read. An empty result leaves recordInfoEntity null,
                    // and the callback receives that null as it is.
                    if (cursor.moveToFirst()) {
                        recordInfoEntity = new RecordInfoEntity();
                        recordInfoEntity.id = cursor.getLong(idIndex);
                        // Text columns are null-checked so that a SQL NULL becomes a Java null.
                        // Numeric columns are read directly with getInt or getLong.
                        recordInfoEntity.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        recordInfoEntity.recordType = cursor.getInt(recordTypeIndex);
                        recordInfoEntity.startTime = cursor.getLong(startTimeIndex);
                        recordInfoEntity.endTime = cursor.getLong(endTimeIndex);
                        recordInfoEntity.addTime = cursor.getLong(addTimeIndex);
                        recordInfoEntity.duration = cursor.getLong(durationIndex);
                        recordInfoEntity.tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
                        recordInfoEntity.filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        recordInfoEntity.listData = cursor.isNull(listDataIndex) ? null : cursor.getString(listDataIndex);
                        recordInfoEntity.textData = cursor.isNull(textDataIndex) ? null : cursor.getString(textDataIndex);
                        recordInfoEntity.summaryData = cursor.isNull(summaryDataIndex) ? null : cursor.getString(summaryDataIndex);
                        recordInfoEntity.mindMapData = cursor.isNull(mindMapDataIndex) ? null : cursor.getString(mindMapDataIndex);
                        recordInfoEntity.lang = !cursor.isNull(langIndex) ? cursor.getString(langIndex) : null;
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if a read throws,
                    // and both happen before the callback runs, so the callback never sees an open
                    // cursor.
                    cursor.close();
                    acquire.release();
                }
                this.callback.onResult(recordInfoEntity);
                return;
            }
            case 1: {
                // Only id is set; every other field keeps whatever default RecordInfoEntity's
                // constructor gives it.
                RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
                recordInfoEntity.id = this.recordId;
                ItemAiChatImageBinding dao = repository.database.getRecordDao();
                RoomDatabase roomDatabase = (RoomDatabase) dao.database;
                roomDatabase.assertNotSuspendingTransaction();
                // If handle throws, setTransactionSuccessful is skipped, endTransaction in the
                // finally block rolls the work back, and the exception escapes before the callback
                // is reached.
                roomDatabase.beginTransaction();
                try {
                    ((MultiEntityDeleteUpdateAdapter) dao.adapter).handle(recordInfoEntity);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                // TRUE is reported only after the transaction commits; this branch has no path
                // that reports FALSE.
                this.callback.onResult(Boolean.TRUE);
                return;
            }
            case 2: {
                // Same transactional steps as the record branch, applied to a call transcript
                // whose callId carries the id.
                CallTransInfoEntity callTransInfoEntity = new CallTransInfoEntity();
                callTransInfoEntity.callId = this.recordId;
                device.CallTransDao callDao = repository.database.getCallTransDao();
                // For this DAO the database handle is held in payload and the adapter in extra,
                // not in the database and adapter fields that the record DAO uses.
                RoomDatabase roomDatabase = (RoomDatabase) callDao.payload;
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    ((MultiEntityDeleteUpdateAdapter) callDao.extra).handle(callTransInfoEntity);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                this.callback.onResult(Boolean.TRUE);
                return;
            }
            default: {
                // The call transcript lookup goes through getSimulInterpDao, whose payload holds
                // the RoomDatabase queried below.
                DeviceManager callDao = repository.database.getSimulInterpDao();
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM call_trans_info WHERE id = ?", 1);
                acquire.bindLong(1, this.recordId);
                RoomDatabase db = (RoomDatabase) callDao.payload;
                db.assertNotSuspendingTransaction();
                Cursor cursor = AppContext.query(db, acquire);
                CallTransInfoEntity callTransInfoEntity = null;
                try {
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
                    int recordTypeIndex = CursorUtil.getColumnIndex(cursor, "record_type");
                    int startTimeIndex = CursorUtil.getColumnIndex(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndex(cursor, "end_time");
                    int addTimeIndex = CursorUtil.getColumnIndex(cursor, "add_time");
                    int durationIndex = CursorUtil.getColumnIndex(cursor, "duration");
                    int tagIndex = CursorUtil.getColumnIndex(cursor, "tag");
                    int filePathIndex = CursorUtil.getColumnIndex(cursor, "file_path");
                    int listDataIndex = CursorUtil.getColumnIndex(cursor, "list_data");
                    int textDataIndex = CursorUtil.getColumnIndex(cursor, "text_data");
                    int summaryDataIndex = CursorUtil.getColumnIndex(cursor, "summary_data");
                    int mindMapDataIndex = CursorUtil.getColumnIndex(cursor, "mind_map_data");
                    // Unlike the record row, this row has two language columns, lang_our and
                    // lang_other, in place of lang.
                    int langOurIndex = CursorUtil.getColumnIndex(cursor, "lang_our");
                    int langOtherIndex = CursorUtil.getColumnIndex(cursor, "lang_other");
                    if (cursor.moveToFirst()) {
                        callTransInfoEntity = new CallTransInfoEntity();
                        // The table's id column is stored in callId, the same field that branch 2
                        // fills from recordId.
                        callTransInfoEntity.callId = cursor.getLong(idIndex);
                        callTransInfoEntity.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        callTransInfoEntity.recordType = cursor.getInt(recordTypeIndex);
                        callTransInfoEntity.startTime = cursor.getLong(startTimeIndex);
                        callTransInfoEntity.endTime = cursor.getLong(endTimeIndex);
                        callTransInfoEntity.addTime = cursor.getLong(addTimeIndex);
                        callTransInfoEntity.duration = cursor.getLong(durationIndex);
                        callTransInfoEntity.tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
                        callTransInfoEntity.filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        callTransInfoEntity.listData = cursor.isNull(listDataIndex) ? null : cursor.getString(listDataIndex);
                        callTransInfoEntity.textData = cursor.isNull(textDataIndex) ? null : cursor.getString(textDataIndex);
                        callTransInfoEntity.summaryData = cursor.isNull(summaryDataIndex) ? null : cursor.getString(summaryDataIndex);
                        callTransInfoEntity.mindMapData = cursor.isNull(mindMapDataIndex) ? null : cursor.getString(mindMapDataIndex);
                        callTransInfoEntity.langOur = cursor.isNull(langOurIndex) ? null : cursor.getString(langOurIndex);
                        callTransInfoEntity.langOther = !cursor.isNull(langOtherIndex) ? cursor.getString(langOtherIndex) : null;
                    }
                } finally {
                    cursor.close();
                    acquire.release();
                }
                // Null when no call_trans_info row has this id.
                this.callback.onResult(callTransInfoEntity);
                return;
            }
        }
    }

    /**
     * Both constructors assign the same four fields and differ only in argument order.
     * TranscriptRepository uses the second one.
     */
    public DatabaseTask(TranscriptRepository repository, long recordId, ResultCallback callback, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.recordId = recordId;
        this.callback = callback;
    }

    public DatabaseTask(TranscriptRepository repository, ResultCallback callback, long recordId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
        this.recordId = recordId;
    }
}
