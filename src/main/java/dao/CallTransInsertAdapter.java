/*
 * Room insertion adapter for call transcriptions. createQuery gives the INSERT OR REPLACE
 * statement, and bind fills its fifteen placeholders from one entity in column order, using
 * bindLong for numbers and bindText for strings.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.CallTransInfoEntity;

/** Inserts a call transcription into call_trans_info; a zero id lets SQLite assign one. */
public class CallTransInsertAdapter extends EntityInsertionAdapter<CallTransInfoEntity> {
    public CallTransInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns a callId of 0 into NULL so SQLite assigns the id. Because of OR
        // REPLACE, a row that clashes on a unique key is replaced rather than causing a failure.
        return "INSERT OR REPLACE INTO `call_trans_info` (`id`,`title`,`record_type`,`start_time`,`end_time`,`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,`mind_map_data`,`lang_our`,`lang_other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement s, CallTransInfoEntity e) {
        // Index 1 has to stay callId to line up with the nullif placeholder; for example, 0 is
        // bound here and becomes NULL in the SQL.
        s.bindLong(1, e.callId);
        bindText(s, 2, e.title);
        s.bindLong(3, e.recordType);
        s.bindLong(4, e.startTime);
        s.bindLong(5, e.endTime);
        s.bindLong(6, e.addTime);
        s.bindLong(7, e.duration);
        bindText(s, 8, e.tag);
        bindText(s, 9, e.filePath);
        bindText(s, 10, e.listData);
        bindText(s, 11, e.textData);
        bindText(s, 12, e.summaryData);
        bindText(s, 13, e.mindMapData);
        bindText(s, 14, e.langOur);
        bindText(s, 15, e.langOther);
    }

    /**
     * Null strings are bound as SQL NULL, so bindString is never given null.
     */
    private static void bindText(SupportSQLiteStatement s, int index, String value) {
        if (value == null) s.bindNull(index); else s.bindString(index, value);
    }
}
