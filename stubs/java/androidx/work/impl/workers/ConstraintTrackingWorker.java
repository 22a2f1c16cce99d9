// Stand-in for WorkManager's ConstraintTrackingWorker (not on the class path): the fields the app's
// inlined WorkManager code reads (f the lock, g "constraints changed", h the result future).
package androidx.work.impl.workers;

import async.ResultFuture;

public class ConstraintTrackingWorker {
    public final Object f = new Object();
    public volatile boolean g;
    public final ResultFuture h = new ResultFuture();
}
