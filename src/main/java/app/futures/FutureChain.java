/*
 * Wraps a ParamHolder completer so a chained result also works as a Future. Cancelling sets a flag
 * and completes the holder with a CancellationException, and both get methods block by polling the
 * holder's monitor until it is done.
 */
package app.futures;

import async.ParamHolder;
import futures.ChainedFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A chained result that can also be waited on and cancelled as a Future. */
public class FutureChain extends ChainedFuture implements Future {
    public boolean cancelled;

    public FutureChain() {
        completer = new ParamHolder();
    }

    /** A chain completed with what the callable returns (or throws), run now. */
    public static FutureChain wrap(Callable callable) {
        FutureChain chain = new FutureChain();
        // The callable runs synchronously on the calling thread, so the chain is already done when
        // returned.
        try {
            chain.completer.set(callable.call());
        } catch (Exception e) {
            chain.completer.setException(e);
        }
        return chain;
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // A completed chain can't be cancelled; otherwise the flag is set first and get then
        // throws ExecutionException wrapping the CancellationException.
        if (completer.isDone()) return false;
        cancelled = true;
        return completer.setException(new java.util.concurrent.CancellationException());
    }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public boolean isDone() { return completer.isDone(); }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        // Waits in 50 ms slices and rechecks isDone, so completion is seen even if nothing
        // notifies the monitor.
        synchronized (completer) {
            while (!completer.isDone()) completer.wait(50);
        }
        if (completer.error != null) throw new ExecutionException(completer.error);
        return completer.value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.currentTimeMillis() + unit.toMillis(timeout);
        synchronized (completer) {
            while (!completer.isDone()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) throw new TimeoutException();
                // Each wait is capped at 50 ms and at the time left: a 120 ms timeout waits about
                // 50, 50, then 20 ms before TimeoutException.
                completer.wait(Math.min(left, 50));
            }
        }
        if (completer.error != null) throw new ExecutionException(completer.error);
        return completer.value;
    }
}
