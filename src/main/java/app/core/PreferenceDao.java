/*
 * Room insertion adapter that writes one Preference as a key and a long value, replacing any
 * existing row that conflicts on insert.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Preference;

/** Inserts or replaces key/value rows of the Preference table. */
public class PreferenceDao extends EntityInsertionAdapter<Preference> {
    public final int kind;

    public PreferenceDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Preference preference) {
        if (preference.key == null) statement.bindNull(1); else statement.bindString(1, preference.key);
        // value is a nullable boxed long: null is stored as SQL NULL, and any other value is
        // unboxed and bound as an integer.
        if (preference.value == null) statement.bindNull(2); else statement.bindLong(2, preference.value);
    }
}
