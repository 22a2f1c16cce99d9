package threading;

import concurrent.TaskExecutor;

/** The pool that delivers background task results; made on first use. */
public final class ExecutorHolder {

    public static TaskExecutor executor;

    private ExecutorHolder() {
    }
}
