/*
 * Pairs an output Surface with a listener and the SerialExecutor that runs it; notifyReady reads
 * both under the lock and, only when both are set, submits the listener after releasing the lock.
 */
package render;

import android.view.Surface;

import app.util2.SerialExecutor;
import surface.SurfaceConfigHelper;

/** An output surface and the listener told when it is ready. */
public final class SurfaceEntry {
    public final Object lock = new Object();
    public final Surface surface;
    public SerialExecutor config;
    public SurfaceConfigHelper listener;
    public boolean ready;

    public SurfaceEntry(Surface surface) {
        this.surface = surface;
    }

    public void notifyReady() {
        SurfaceConfigHelper l;
        SerialExecutor executor;
        synchronized (lock) {
            l = listener;
            executor = config;
        }
        if (l != null && executor != null) executor.execute(l);
    }
}
