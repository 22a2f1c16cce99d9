package c0;

/** Receives the value of a finished step. */
public interface c_2 {
    void onSuccess(Object value);
}
