package app.task;

/**
 * A step posted to a handler: kind 1 hands the payload (a transfer header) to the owner once the
 * header's state is published. The owner's listener is not wired yet, so nothing is delivered.
 */
public class Task implements Runnable {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public Task(Object owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
