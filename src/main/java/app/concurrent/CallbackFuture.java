package app.concurrent;

import java.util.concurrent.Future;

/** A future completed through a callback. */
public interface CallbackFuture extends Future {
}
