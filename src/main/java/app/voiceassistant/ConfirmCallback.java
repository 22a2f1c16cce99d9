package app.voiceassistant;

/**
 * Result of CommonDialog; CommonDialogListener calls exactly one method per click.
 */
public interface ConfirmCallback {
    void onConfirm();

    /** Cancelling does nothing unless the callback says otherwise (so a lambda can be the onConfirm). */
    default void onCancel() {
    }
}
