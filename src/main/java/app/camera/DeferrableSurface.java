package app.camera;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/** A surface lent to the camera: use count, closed flag, and the future that ends when it is released. */
public class DeferrableSurface {
    public static final AtomicInteger idCounter = new AtomicInteger();
    public static final AtomicInteger useCounter = new AtomicInteger();
    public final Object lock = new Object();
    public Future termination;
    public boolean closed;
    public int count;

    public void notifyTerminated(int surfaces, int uses, String message) {
        android.util.Log.d("DeferrableSurface", message + "[total_surfaces=" + surfaces + ", used_surfaces=" + uses + "] " + this);
    }
}
