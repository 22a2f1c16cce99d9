package core;

/** A player event handed to the listeners, by kind. */
public class ListenerEvent {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }
}
