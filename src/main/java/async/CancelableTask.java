package async;

import java.util.concurrent.Future;

/** A running task that can be cancelled. */
public interface CancelableTask extends Future {
}
