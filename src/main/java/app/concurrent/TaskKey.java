package app.concurrent;

/** The queue a task belongs to, named in the task log lines. */
public class TaskKey {
    public final String name;

    public TaskKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
