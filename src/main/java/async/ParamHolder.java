/*
 * The first call to set or setException wins, and later calls return false. Completion sets done,
 * stores the outcome and takes the listener list under the object's lock, then runs the listeners
 * after releasing it.
 */
package async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes a pending result once: with a value, or with a failure. Listeners added before or
 * after completion run once it is done.
 */
public final class ParamHolder {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    public Object value;
    public Throwable error;

    public boolean set(Object result) {
        return complete(result, null);
    }

    public boolean setException(Throwable t) {
        return complete(null, t);
    }

    public boolean setResult(Object result) {
        return set(result);
    }

    public boolean setError(Throwable t) {
        return setException(t);
    }

    public synchronized boolean isDone() {
        return done;
    }

    public void addListener(Runnable listener, Executor executor) {
        // Each listener is wrapped so it runs on its own executor, whichever thread completes the
        // holder.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    private boolean complete(Object result, Throwable t) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            error = t;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Running the listeners outside the lock keeps their work from blocking callers of isDone
        // and addListener.
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }
}
