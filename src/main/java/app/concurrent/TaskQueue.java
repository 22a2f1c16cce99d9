package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Runs tasks on the executor of config: UiTaskRunnable kind 5 drains the ready tasks (poll() under
 * the queue's lock) and runs each through runTask.
 */
public class TaskQueue {
    public static final Logger logger = Logger.getLogger(TaskQueue.class.getName());

    /** What the queue runs on. */
    public static class Config {
        public final Executor executor;

        public Config(Executor executor) {
            this.executor = executor;
        }
    }

    public final Config config;
    public final ArrayDeque<Task> ready = new ArrayDeque<>();

    public TaskQueue(Config config) {
        this.config = config;
    }

    /** The next ready task, or null; callers hold the queue's lock. */
    public Task poll() {
        return ready.poll();
    }

    public static void runTask(TaskQueue queue, Task task) {
        task.body.run();
    }
}
