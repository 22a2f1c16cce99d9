/*
 * Hands pending work specs to a list of schedulers. notifySchedulers reads three lists of specs
 * inside one database transaction, stamping the first two with the current time through
 * setLastScheduled. After the transaction closes, it passes the merged first two lists to
 * schedulers whose isBusy() is true and the third list to those whose isBusy() is false.
 */
package app.dispatch;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SchedulerUtils {

    public static final String TAG = z2.p_2.f("Schedulers");

    /**
     * Writes one timestamp, read once before the loop, to every spec in the list, keyed by each
     * spec's a field; an empty list makes no call.
     */
    public static void setLastScheduled(i3.i workSpecDao, z2.q_2 clock, ArrayList arrayList) {
        if (arrayList.size() > 0) {
            clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                workSpecDao.o(currentTimeMillis, ((WorkSpec) it.next()).a);
            }
        }
    }

    public static void notifySchedulers(z2.a_2 configuration, WorkDatabase workDatabase, List list) {
        // A null or empty scheduler list returns before the database is touched, so no specs are
        // read or stamped.
        if (list == null || list.size() == 0) {
            return;
        }
        i3.i workSpecDao = workDatabase.i();
        // Reads and stamps share one transaction: if any step throws, endTransaction runs without
        // the success mark, the stamps are rolled back, and the exception skips the scheduling
        // below.
        workDatabase.beginTransaction();
        ArrayList limitedSpecs;
        ArrayList unlimitedSpecs;
        try {
            ArrayList extraSpecs = workSpecDao.g();
            setLastScheduled(workSpecDao, configuration.c, extraSpecs);
            limitedSpecs = workSpecDao.f(configuration.j);
            setLastScheduled(workSpecDao, configuration.c, limitedSpecs);
            // The extra specs are appended after those fetched with configuration.j, so one array
            // carries both groups. The third list is never stamped.
            limitedSpecs.addAll(extraSpecs);
            unlimitedSpecs = workSpecDao.e();
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Each list becomes an array once, and that same array goes to every matching scheduler;
        // an empty list reaches no scheduler.
        if (limitedSpecs.size() > 0) {
            WorkSpec[] specs = (WorkSpec[]) limitedSpecs.toArray(new WorkSpec[limitedSpecs.size()]);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Scheduler scheduler = (Scheduler) it.next();
                if (scheduler.isBusy()) {
                    scheduler.schedule(specs);
                }
            }
        }
        if (unlimitedSpecs.size() > 0) {
            WorkSpec[] specs2 = (WorkSpec[]) unlimitedSpecs.toArray(new WorkSpec[unlimitedSpecs.size()]);
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Scheduler scheduler2 = (Scheduler) it2.next();
                if (!scheduler2.isBusy()) {
                    scheduler2.schedule(specs2);
                }
            }
        }
    }
}
