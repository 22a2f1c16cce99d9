package app.dialog;

/**
 * Receives the chosen option's index and its string value.
 */
public interface ResultListener {
    void onResult(int position, String value);
}
