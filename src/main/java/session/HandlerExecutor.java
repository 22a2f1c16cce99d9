/*
 * Adapts a Handler to Executor by posting each task.
 */
package session;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Runs tasks on a Handler's thread. */
public class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // post returns false once the looper is quitting, so the task is refused instead of
        // silently dropped.
        if (!handler.post(command)) throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
    }
}
