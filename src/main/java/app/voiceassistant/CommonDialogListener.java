/*
 * Click handler for CommonDialog's two buttons. It dismisses the owner, then, if the owner's
 * callback is non-null, calls onConfirm for kind 0 or onCancel for any other kind.
 */
package app.voiceassistant;

import android.view.View;

public final class CommonDialogListener implements View.OnClickListener {
    public final CommonDialog owner;
    // 0 for the confirm button, anything else for cancel
    public final int kind;

    public CommonDialogListener(CommonDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final CommonDialog dialog = owner;
                dialog.dismiss();
                // Read from the owner at click time, so the callback used is whichever one was set
                // or cleared after the dialog opened.
                ConfirmCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }

            default: {
                final CommonDialog dialog = owner;
                dialog.dismiss();
                ConfirmCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            }
        }
    }
}
