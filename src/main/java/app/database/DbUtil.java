/*
 * Hands a Room query straight to RoomDatabase.query with no cancellation signal; the caller owns
 * the returned Cursor and must close it.
 */
package app.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room query helpers. */
public class DbUtil {
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) {
        return db.query(query, null);
    }
}
