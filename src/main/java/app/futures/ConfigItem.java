package app.futures;

import java.util.concurrent.Future;

/** A pending configuration result: the future that completes it, cancellable as a whole. */
public final class ConfigItem {
    public final Future<?> future;

    public ConfigItem(Future<?> future) {
        this.future = future;
    }

    public boolean cancel(boolean mayInterrupt) {
        return future.cancel(mayInterrupt);
    }
}
