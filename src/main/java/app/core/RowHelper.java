/*
 * Room insertion adapter shared by three AI-database tables, with kind choosing the table.
 * createQuery and bind switch on the same kind values, so the SQL column list and the bound
 * positions line up. The recording and call-translation rows share their first twelve columns,
 * which record binds, and differ only in positions 13 and 14.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

/**
 * Inserts the AI database's rows: kind 9 a simultaneous interpretation session
 * (simul_interp_info), 10 a recording (record_info), 11 a call translation (call_trans_info). The
 * row id is assigned by SQLite (insertAndReturnId returns it).
 */
public final class RowHelper extends EntityInsertionAdapter {
    /**
     * Fixed at construction; 9 and 10 pick their own tables, and every other value, 11 included,
     * falls through to call_trans_info.
     */
    public final int kind;

    public RowHelper(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 9:
                // No id column is listed here, so the key is left for SQLite to assign.
                return "INSERT OR REPLACE INTO `simul_interp_info` (`title`,`src_language`,`tran_language`,`start_time`,`end_time`,`data`) VALUES (?,?,?,?,?,?)";
            case 10:
                // nullif(?, 0) turns a bound id of 0 into NULL, which makes SQLite assign the key;
                // any other id names the row that INSERT OR REPLACE overwrites.
                return "INSERT OR REPLACE INTO `record_info` (`title`,`record_type`,`start_time`,`end_time`,`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,`mind_map_data`,`lang`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR REPLACE INTO `call_trans_info` (`title`,`record_type`,`start_time`,`end_time`,`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,`mind_map_data`,`lang_our`,`lang_other`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 9: {
                // The entity must be of the kind's entity type; a mismatched object fails this
                // cast with ClassCastException before anything is bound.
                SimulInterpInfoEntity e = (SimulInterpInfoEntity) entity;
                text(statement, 1, e.title);
                text(statement, 2, e.srcLanguage);
                text(statement, 3, e.tranLanguage);
                statement.bindLong(4, e.startTime);
                statement.bindLong(5, e.endTime);
                text(statement, 6, e.data);
                return;
            }
            case 10: {
                RecordInfoEntity e = (RecordInfoEntity) entity;
                // Fills positions 1 to 12; the row's own columns follow at 13 and 14.
                record(statement, e.title, e.recordType, e.startTime, e.endTime, e.addTime, e.duration, e.tag, e.filePath,
                        e.listData, e.textData, e.summaryData, e.mindMapData);
                text(statement, 13, e.lang);
                // A saved recording (id set) is replaced in place, a new one (id 0) gets the next id.
                statement.bindLong(14, e.id);
                return;
            }
            default: {
                CallTransInfoEntity e = (CallTransInfoEntity) entity;
                record(statement, e.title, e.recordType, e.startTime, e.endTime, e.addTime, e.duration, e.tag, e.filePath,
                        e.listData, e.textData, e.summaryData, e.mindMapData);
                text(statement, 13, e.langOur);
                text(statement, 14, e.langOther);
            }
        }
    }

    /** Binds the twelve columns a recording and a call translation share, from position 1. */
    public static void record(SupportSQLiteStatement s, String title, int recordType, long start, long end, long add, long duration,
            String tag, String filePath, String listData, String textData, String summaryData, String mindMapData) {
        // This order must match the first twelve columns of both the record_info and
        // call_trans_info queries.
        text(s, 1, title);
        s.bindLong(2, recordType);
        s.bindLong(3, start);
        s.bindLong(4, end);
        s.bindLong(5, add);
        s.bindLong(6, duration);
        text(s, 7, tag);
        text(s, 8, filePath);
        text(s, 9, listData);
        text(s, 10, textData);
        text(s, 11, summaryData);
        text(s, 12, mindMapData);
    }

    /**
     * Null strings go through bindNull, so absent text is stored as SQL NULL.
     */
    public static void text(SupportSQLiteStatement s, int index, String value) {
        if (value == null) {
            s.bindNull(index);
        } else {
            s.bindString(index, value);
        }
    }
}
