package app.dispatch2;

import androidx.room.RoomDatabase;

/**
 * R8-merged app class (canonical for e1./gf.HistoryDeviceAdapter): a database helper of the given
 * kind bound to its database (MultiRoleHolder builds kind 19 for the work database). The trim and
 * blend-mode helpers its other names stood for are the library calls kotlin.text.StringsKt.trim
 * and BlendModeColorFilterCompat, used in place.
 */
public final class HistoryDeviceAdapter {
    public final RoomDatabase database;
    public final int kind;

    public HistoryDeviceAdapter(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
