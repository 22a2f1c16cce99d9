package app.dialogactions;

import app.voiceassistant.ConfirmCallback;

/** A dialog's confirm action for a screen (kind 15: the image screen's auth-success tip; closing is all it does). */
public class ConfirmAction implements ConfirmCallback {
    public final int kind;
    public final Object screen;

    public ConfirmAction(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
