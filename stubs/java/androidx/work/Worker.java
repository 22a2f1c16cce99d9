// Stand-in for WorkManager's Worker (WorkManager is not on the class path and no job of the app
// schedules work; see the androidx.work.impl stand-ins): the members the app's inlined startWork
// body uses, f() the work (doWork) and e its result future (i = set, j = setException).
package androidx.work;

import app.work.WorkResult;
import async.ResultFuture;

public abstract class Worker {
    public final Future e = new Future();

    public abstract WorkResult f();

    public static class Future extends ResultFuture {
        public boolean i(Object result) {
            return set(result);
        }

        public boolean j(Throwable throwable) {
            return setException(throwable);
        }
    }
}
