package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future whose completion can be listened to. */
public interface AsyncResult extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
