package futures;

import async.ParamHolder;

import java.util.concurrent.Executor;

/** A result that completes later through its completer; listeners run once it is done. */
public class ChainedFuture {
    public ParamHolder completer;

    /** The given future itself, or a future already completed with the given value. */
    public static ChainedFuture of(Object value) {
        if (value instanceof ChainedFuture) {
            return (ChainedFuture) value;
        }
        ChainedFuture future = new ChainedFuture();
        future.completer = new ParamHolder();
        future.completer.set(value);
        return future;
    }

    public void addListener(Runnable listener, Executor executor) {
        completer.addListener(listener, executor);
    }
}
