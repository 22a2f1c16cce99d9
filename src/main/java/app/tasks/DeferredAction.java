package app.tasks;

import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;

import app.ui.handlers2.ActivityActionTask;

/**
 * What a home screen's voice-assistant tip does once the microphone permissions are granted: it
 * opens the assistant. Kind 27: the AI home; kind 28: the record-card home.
 */
public final class DeferredAction implements Runnable {

    public final int kind;
    public final ActivityActionTask task;

    public DeferredAction(int kind, ActivityActionTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        if (kind == 27) {
            ((AIHomeActivity) task.activity).showVoiceDialog(false);
        } else {
            ((AIHomeRecordCardActivity) task.activity).showRecordDialog(false);
        }
    }
}
