package app.futures;

import futures.ChainedFuture;
import futures.ConnectionCallback;

/** Once the future is done, hands its value or failure to the callback. */
public class ListenerTask implements Runnable {
    public final ChainedFuture future;
    public final int kind;
    public final ConnectionCallback callback;

    public ListenerTask(ChainedFuture future, int kind, ConnectionCallback callback) {
        this.future = future;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (future.completer.error != null) callback.onFailure(future.completer.error);
        else callback.onSuccess(future.completer.value);
    }
}
