/*
 * Receives recognition callbacks for one AsrSession and passes each result on to the session's
 * listener as an ASRData holding status and best-match text. A result with status 2, or any error,
 * clears the session's running flag and calls restart(). restart() queues AsrStartTask's stop
 * branch on the session executor.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.ASRData;

import util.Logger2;

public final class AsrEventListener implements AsrCallbacks {

    public final AsrSession session;

    public AsrEventListener(AsrSession session) {
        this.session = session;
    }

    @Override
    public final void onResult(ASR.ASRResult result, Object usrTag) {
        Logger2.debug("ASRModelImplIf", "onASRResult begin = " + result.getBegin());
        Logger2.debug("ASRModelImplIf", "onASRResult end = " + result.getEnd());
        Logger2.debug("ASRModelImplIf", "onASRResult status = " + result.getStatus());
        Logger2.debug("ASRModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        Logger2.debug("ASRModelImplIf", "onASRResult tag = " + usrTag);
        // Partial and final results are both forwarded; the listener tells them apart by status.
        ASRData data = new ASRData(result.getStatus(), result.getBestMatchText());
        AsrDataListener listener = session.listener;
        if (listener != null) {
            listener.onAsrData(data);
        }
        // Only status 2 ends the session here; results with other statuses leave recognition
        // running.
        if (result.getStatus() == 2) {
            session.running = false;
            session.restart();
        }
    }

    @Override
    public final void onError(ASR.ASRError error, Object usrTag) {
        Logger2.debug("ASRModelImplIf", "ASR.ASRError error " + error.getCode());
        // An error ends the session the same way a status-2 result does, so running no longer
        // blocks the next start().
        session.running = false;
        session.restart();
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onRecordVolume(double db, int timestamp) {
    }
}
