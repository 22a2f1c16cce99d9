package insets;

/** Receives a plain event. */
public interface EventSink {
    void onEvent();
}
