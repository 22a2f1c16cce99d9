package app.dialog;

/**
 * Receives the chosen option's index and its string value.
 */
public interface ResultListener {
    void onResult(int position, String value);

    /** The option picker's name for onResult. */
    default void onOptionSelected(int position, String value) {
        onResult(position, value);
    }
}
