package g4;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A per-key lock and how many threads want it. */
public class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
