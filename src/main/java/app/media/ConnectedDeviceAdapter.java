package app.media;

import java.io.IOException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * R8-merged app class: an IOException for failed data and database reads (DataSourceException
 * extends it), the thread factory of the background executors (new ConnectedDeviceAdapter(taskExecutor)),
 * and the static state/index checks.
 */
public class ConnectedDeviceAdapter extends IOException implements ThreadFactory {
    private final boolean taskExecutor;
    private final AtomicInteger threadCount = new AtomicInteger();

    public ConnectedDeviceAdapter(boolean taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    public ConnectedDeviceAdapter(Throwable cause) {
        super(cause);
        this.taskExecutor = false;
    }

    public ConnectedDeviceAdapter(String message, Throwable cause) {
        super(message, cause);
        this.taskExecutor = false;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, (taskExecutor ? "WM.task-" : "androidx.work-") + threadCount.incrementAndGet());
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }
}
