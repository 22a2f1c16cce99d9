package futures;

/** Reports a finished future to a callback: its value on success, its failure otherwise. */
public final class ChainListener implements Runnable {
    public final ChainedFuture future;
    public final int kind;
    public final ConnectionCallback callback;

    public ChainListener(ChainedFuture future, int kind, ConnectionCallback callback) {
        this.future = future;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (future.completer.error != null) {
            callback.onFailure(future.completer.error);
        } else {
            callback.onSuccess(future.completer.value);
        }
    }
}
