/*
 * Supplies the SQL and the argument binding that EntityInsertionAdapter uses to write one
 * SimulInterpInfoEntity into simul_interp_info; bind fills the seven placeholders in the order the
 * column list names them.
 */
package entity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

/** Inserts a simultaneous-interpretation session; a zero id lets SQLite assign one. */
public class InterpInsertAdapter extends EntityInsertionAdapter<SimulInterpInfoEntity> {
    public InterpInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With id 5 the value stays 5, and INSERT OR REPLACE overwrites any row that already has
        // that key. With id 0, nullif binds NULL in its place.
        return "INSERT OR REPLACE INTO `simul_interp_info` (`id`,`title`,`src_language`,`tran_language`,`start_time`,`end_time`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement s, SimulInterpInfoEntity e) {
        s.bindLong(1, e.id);
        bindText(s, 2, e.title);
        bindText(s, 3, e.srcLanguage);
        bindText(s, 4, e.tranLanguage);
        s.bindLong(5, e.startTime);
        s.bindLong(6, e.endTime);
        bindText(s, 7, e.data);
    }

    private static void bindText(SupportSQLiteStatement s, int index, String value) {
        if (value == null) s.bindNull(index); else s.bindString(index, value);
    }
}
