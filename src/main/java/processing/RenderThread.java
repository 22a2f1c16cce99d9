package processing;

import java.util.concurrent.Executor;

/** The thread the GL renderer works on; posted tasks run there in order. */
public class RenderThread {
    public final Executor executor;

    public RenderThread(Executor executor) {
        this.executor = executor;
    }

    public void post(Runnable task, Object message) {
        executor.execute(task);
    }
}
