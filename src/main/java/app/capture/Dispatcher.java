package app.capture;

/** Receives events posted for it. */
public interface Dispatcher {
    void dispatch(Event event);
}
