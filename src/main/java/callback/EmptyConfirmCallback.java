package callback;

import app.voiceassistant.ConfirmCallback;

/** Answer of a tip that only informs: both buttons just close it. */
public final class EmptyConfirmCallback implements ConfirmCallback {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
