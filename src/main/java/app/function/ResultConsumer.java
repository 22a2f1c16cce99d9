package app.function;

/** Accepts a result. */
public interface ResultConsumer {
    void accept(Object result);
}
