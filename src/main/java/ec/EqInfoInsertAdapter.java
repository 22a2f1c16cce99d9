/*
 * Turns one EqInfoEntity into one eq_info row: createQuery supplies the statement and bind fills
 * its six placeholders in column order. The two list fields are flattened to text by join, and any
 * null string is bound as SQL NULL.
 */
package ec;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvelia.audio.database.entity.EqInfoEntity;

import java.util.List;

/**
 * Inserts an EQ row into eq_info (title = device_tag, description = name, enabled = is_custom,
 * index = custom_index; frequencies and gains as comma-separated text), replacing the same key.
 */
public final class EqInfoInsertAdapter extends EntityInsertionAdapter<EqInfoEntity> {
    public final int kind;

    public EqInfoInsertAdapter(RoomDatabase database, int kind, boolean flag) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `eq_info` (`device_tag`,`name`,`is_custom`,`custom_index`,`freq`,`gain`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement s, EqInfoEntity e) {
        bindText(s, 1, e.title);
        bindText(s, 2, e.description);
        // SQLite has no boolean column type, so the flag is stored as an integer: 1 for true, 0
        // for false.
        s.bindLong(3, e.enabled ? 1L : 0L);
        s.bindLong(4, e.index);
        bindText(s, 5, join(e.frequencies));
        bindText(s, 6, join(e.gains));
    }

    /**
     * Joins with commas and no spaces, so a list [31, 62, 125] becomes "31,62,125". An empty list
     * gives "" and a null list gives null, which bindText then stores as NULL.
     */
    private static String join(List values) {
        if (values == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(v);
        }
        return sb.toString();
    }

    private static void bindText(SupportSQLiteStatement s, int index, String value) {
        if (value == null) {
            s.bindNull(index);
        } else {
            s.bindString(index, value);
        }
    }
}
