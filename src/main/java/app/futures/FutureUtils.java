package app.futures;

import async.ParamHolder;
import futures.AsyncTransform;
import futures.ChainedFuture;
import futures.FutureOps;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Future helpers over ChainedFuture. */
public class FutureUtils {
    /** Runs the callable on the executor and completes the holder with its outcome. */
    public static void runAsync(boolean propagateCancel, Callable callable, ParamHolder holder, Executor executor) {
        executor.execute(() -> {
            try {
                holder.set(callable.call());
            } catch (Exception e) {
                holder.setException(e);
            }
        });
    }

    /** The next step: fn applied to the input's value, on the executor. */
    public static FutureChain transformAsync(ChainedFuture input, AsyncTransform fn, Executor executor) {
        FutureChain chain = new FutureChain();
        FutureOps.propagate(false, FutureOps.transformAsync(input, fn, executor), chain.completer, Runnable::run);
        return chain;
    }

    /** A result already completed with value. */
    public static async.ResultFuture immediate(Object value) {
        async.ResultFuture future = new async.ResultFuture();
        future.set(value);
        return future;
    }
}
