package app.dispatch;

import java.util.ArrayList;
import java.util.HashMap;

/** The running workers by work-spec id, and who is told when one has run. */
public class WorkProcessor {
    public static final String TAG = z2.p_2.f("Processor");
    public final Object lock = new Object();
    public final HashMap workers = new HashMap();
    public final ArrayList executionListeners = new ArrayList();

    public Object getWorker(String workSpecId) { return workers.get(workSpecId); }

    public void removeWorker(String workSpecId) { workers.remove(workSpecId); }
}
