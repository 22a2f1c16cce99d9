/*
 * Does the same as DbUtil.query: runs a Room query with no cancellation signal and returns a
 * Cursor that the caller must close.
 */
package app.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room query helpers. */
public class DbQueries {
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) {
        return db.query(query, null);
    }
}
