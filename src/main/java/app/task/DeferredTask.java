package app.task;

import app.speech2.AiChatCall;
import app.speech2.RaasrEventListener;

/**
 * A step run later, by kind. 19: the AI call's recording service has had time to bind, so the
 * call counts as connected and recording is unmuted. 20: one fetch of a file transcription's result
 * after the server's estimated wait.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 19) {
            AiChatCall call = (AiChatCall) target;
            call.connected = true;
            if (call.recordService != null) {
                call.recordService.unMuteRecording();
            }
            return;
        }
        RaasrEventListener listener = (RaasrEventListener) target;
        listener.transcriber.poll(listener.transcriber.orderId);
    }
}
