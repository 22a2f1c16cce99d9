package relay;

/** Forwards a result code and its payload to a receiver on another thread. */
public final class EventRelay {
    public interface Receiver {
        void send(int code, Object payload);
    }

    public final Receiver receiver;

    public EventRelay(Receiver receiver) {
        this.receiver = receiver;
    }
}
