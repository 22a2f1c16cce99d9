/*
 * Chains results held in a ChainedFuture's ParamHolder completer. transformAsync waits for the
 * input to finish, applies fn to its value and hands fn's result to propagate. propagate copies
 * that result's eventual value or failure into the output's completer. An input failure skips fn
 * and passes straight to the output.
 */
package futures;

import async.ParamHolder;

import java.util.concurrent.Executor;

/** Chains asynchronous results. */
public final class FutureOps {
    private FutureOps() {
    }

    /** Runs fn on the input's value and completes the returned future with what fn yields. */
    public static ChainedFuture transformAsync(ChainedFuture input, AsyncTransform fn, Executor executor) {
        ChainedFuture output = new ChainedFuture();
        output.completer = new ParamHolder();
        input.addListener(() -> {
            if (input.completer.error != null) {
                output.completer.setException(input.completer.error);
                return;
            }
            try {
                // Runnable::run makes propagate's copy step run on whichever thread completes fn's
                // result, with no further executor hop.
                propagate(false, fn.apply(input.completer.value), output.completer, Runnable::run);
            } catch (RuntimeException e) {
                output.completer.setException(e);
            }
        }, executor);
        return output;
    }

    /** Completes holder with the future's outcome (or with the value itself when it is not a future). */
    public static void propagate(boolean cancel, Object future, ParamHolder holder, Executor executor) {
        if (future instanceof async.AsyncResult) {
            async.AsyncResult result = (async.AsyncResult) future;
            result.addListener(() -> {
                try {
                    holder.set(result.get());
                } catch (Exception e) {
                    // get wraps a failure in ExecutionException; unwrapping it gives the holder
                    // the original cause.
                    holder.setException(e instanceof java.util.concurrent.ExecutionException ? e.getCause() : e);
                }
            }, executor);
            return;
        }
        // Any plain value, including null, completes holder at once.
        if (!(future instanceof ChainedFuture)) {
            holder.set(future);
            return;
        }
        ParamHolder source = ((ChainedFuture) future).completer;
        source.addListener(() -> {
            if (source.error != null) {
                holder.setException(source.error);
            } else {
                holder.set(source.value);
            }
        }, executor);
    }
}
