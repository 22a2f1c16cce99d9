package androidx.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another on the given executor; a() starts the next queued one. */
public class w_2 implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public w_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.offer(() -> {
            try {
                command.run();
            } finally {
                a();
            }
        });
        if (active == null) a();
    }

    public synchronized void a() {
        if ((active = tasks.poll()) != null) executor.execute(active);
    }
}
