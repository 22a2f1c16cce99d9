package ec;

/** A database helper of kind bound to the database. */
public class a_2 {
    public final Object database;
    public final int kind;

    public a_2(Object database, int kind, boolean unused) {
        this.database = database;
        this.kind = kind;
    }
}
