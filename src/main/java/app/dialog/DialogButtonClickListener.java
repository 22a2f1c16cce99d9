/*
 * Dispatches a CommonDialog button tap: action 0 is the confirm button and calls onConfirm, and
 * any other value is the cancel button and calls onCancel. Either way the dialog is dismissed
 * first and the listener is then read from it. A null listener means the tap only closes the
 * dialog.
 */
package app.dialog;

import android.view.View;

public final class DialogButtonClickListener implements android.view.View.OnClickListener{
    public final int action;
    public final CommonDialog dialog;

    public DialogButtonClickListener(CommonDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CommonDialog commonDialog = this.dialog;
                commonDialog.dismiss();
                CommonDialogListener commonDialogListener = commonDialog.listener;
                if (commonDialogListener != null) {
                    commonDialogListener.onConfirm();
                    return;
                }
                return;
            }
            default: {
                CommonDialog commonDialog2 = this.dialog;
                commonDialog2.dismiss();
                CommonDialogListener commonDialogListener2 = commonDialog2.listener;
                if (commonDialogListener2 != null) {
                    commonDialogListener2.onCancel();
                    return;
                }
                return;
            }
        }
    }
}
