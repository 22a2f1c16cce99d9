// Stand-in for WorkManager's internal database type, which R8 inlined into the app (WorkManager
// itself is not on the class path and no job of the app schedules work): only the members called.
package androidx.work.impl;

import androidx.room.RoomDatabase;

public abstract class WorkDatabase extends RoomDatabase {
    /** The work-spec table's DAO. */
    public abstract i3.i i();
}
