package app.feedback;

import android.app.Activity;

import app.voiceassistant.ConfirmCallback;

/** Kind 25: the "successfully submitted" tip of the feedback screen; closing it closes the screen. */
public final class SubmitResultAction implements ConfirmCallback {

    public final int kind;
    public final Activity activity;

    public SubmitResultAction(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
