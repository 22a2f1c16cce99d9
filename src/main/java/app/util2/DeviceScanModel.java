package app.util2;

/** A task queued on a SerialExecutor: runs the submitted runnable (kind 0). */
public final class DeviceScanModel implements Runnable {
    public final Runnable task;
    public final int kind;

    public DeviceScanModel(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public String toString() {
        return task.toString();
    }
}
