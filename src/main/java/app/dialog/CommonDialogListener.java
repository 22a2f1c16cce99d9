/*
 * Receives which CommonDialog button was pressed, after the dialog is dismissed.
 */
package app.dialog;

public interface CommonDialogListener {
    void onCancel();

    void onConfirm();
}
