package events;

/**
 * A message by kind: posted on the event bus (kind 0: the service reported error 2004), or handed
 * to an executor as the task of a step that has no work of its own (kinds 3 to 5).
 */
public final class EventMessage implements Runnable {
    public final int kind;

    public EventMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
