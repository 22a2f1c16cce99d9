package app.dispatch;

public abstract class DatabasePathHelper {

    public static final String TAG;

    /** Suffixes of the companion files SQLite keeps next to a database file. */
    public static final String[] SUFFIXES;

    static {
        // Built once during class initialisation; the companion suffixes are the same for every
        // database.
        String tag = z2.p_2.f("WrkDbPathHelper");
        af.i.d(tag, "tagWithPrefix(\"WrkDbPathHelper\")");
        TAG = tag;
        SUFFIXES = new String[]{"-journal", "-shm", "-wal"};
    }
}
