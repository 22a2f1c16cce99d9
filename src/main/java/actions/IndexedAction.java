package actions;

import app.dialog.CommonDialogListener;
import app.voiceassistant.ConfirmCallback;

/**
 * Answer of a one-button notice: kind 15 is the dual-pair tips dialog, which needs nothing more
 * than closing (the dialog closes itself before calling this).
 */
public final class IndexedAction implements CommonDialogListener, ConfirmCallback {
    public final int kind;
    public final Object host;

    public IndexedAction(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    public IndexedAction(int kind) {
        this(kind, null);
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
