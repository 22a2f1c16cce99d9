package c0;

import futures.ConnectionCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** The combined result of several futures: the list of their values, in order. */
public class i {
    public final List futures;
    public final boolean allMustSucceed;
    public final Executor executor;
    /** The completer of the combined result, set once. */
    public Object f;

    public i(List futures, boolean allMustSucceed, Executor executor) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.executor = executor;
    }

    /** Hands the list of values, or the first failure, to the callback on the executor. */
    public void a(ConnectionCallback callback, Executor executor) {
        executor.execute(() -> {
            List values = new ArrayList();
            try {
                for (Object future : futures) values.add(((Future) future).get());
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(values);
        });
    }
}
