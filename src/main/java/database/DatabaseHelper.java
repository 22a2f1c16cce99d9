package database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's SQLite helper; context is the application context it opens the file with. */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public static Context context;

    public DatabaseHelper(String name, int version) {
        super(context, name, null, version);
    }
}
