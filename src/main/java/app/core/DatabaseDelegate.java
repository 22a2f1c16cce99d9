package app.core;

/** A database's helper of a kind (kind 8: the work-spec tag queries of a work database). */
public class DatabaseDelegate {
    public final Object database;
    public final int kind;

    public DatabaseDelegate(Object database, int kind, boolean unused) {
        this.database = database;
        this.kind = kind;
    }
}
