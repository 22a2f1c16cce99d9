/*
 * value doubles as the completion flag: null means pending. Every outcome stores something
 * non-null there: NULL for a null result or an error, and a CancelledState for cancellation.
 * complete sets it once under the lock, wakes threads blocked in get, and runs the collected
 * listeners outside the lock.
 */
package async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import futures.CancelledState;

/**
 * A future completed once: with a value (set), an error (setException), the outcome of another
 * future (setFuture) or cancellation. value holds the outcome: a CancelledState when cancelled.
 */
public class ResultFuture implements AsyncResult {
    /**
     * Sentinel stored for a null result and for an error, so value is never null after completion.
     */
    private static final Object NULL = new Object();
    public volatile Object value;
    private Throwable error;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result == null ? NULL : result, null);
    }

    public boolean setException(Throwable throwable) {
        return complete(NULL, throwable);
    }

    /** Completes with the outcome of future once it is done. */
    public boolean setFuture(AsyncResult future) {
        // This check runs outside the lock. A race with another completion is still settled in
        // complete, where the later outcome loses.
        if (value != null) return false;
        // When the source future finishes, its outcome is copied across: its value, its
        // cancellation, or the cause unwrapped from its ExecutionException. Runnable::run makes
        // this happen on the thread that completes the source.
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (CancellationException e) {
                cancel(false);
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (InterruptedException e) {
                setException(e);
            }
        }, Runnable::run);
        return true;
    }

    private boolean complete(Object outcome, Throwable throwable) {
        List<Runnable> toRun;
        synchronized (this) {
            if (value != null) return false;
            error = throwable;
            value = outcome;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored, and cancelling after completion returns false.
        return complete(new CancelledState(), null);
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) wait();
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            // Example: a 2-second timeout sets end to now plus 2e9 ns. After a wakeup at 1.5 s,
            // left is 5e8 ns and the wait resumes for that long.
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        if (value instanceof CancelledState) throw new CancellationException();
        if (error != null) throw new ExecutionException(error);
        return value == NULL ? null : value;
    }
}
