package app.voiceassistant;

/**
 * Result of CommonDialog; CommonDialogListener calls exactly one method per click.
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
