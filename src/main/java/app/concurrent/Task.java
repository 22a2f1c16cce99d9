package app.concurrent;

/** A unit of work of a TaskQueue: its queue key and what it runs. */
public class Task {
    public final TaskKey key;
    public final Runnable body;

    public Task(TaskKey key, Runnable body) {
        this.key = key;
        this.body = body;
    }

    @Override
    public String toString() {
        return key + " task";
    }
}
