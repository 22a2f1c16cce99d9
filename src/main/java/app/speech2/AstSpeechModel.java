/*
 * Implements SpeechModel over a SparkChain AST client: PCM handed to encodeAndWrite is encoded to
 * Opus in 1280-byte slices and written to the client, and recognition records reach one result
 * callback. translate guards start-up with the volatile recording flag and queues the actual start
 * as a ModelStartTask on workExecutor. stop and state-listener registration are queued on that
 * same single thread, so they run in submission order. A separate scheduled timer drives
 * per-second SessionTimerTask ticks, and start only restarts that timer when a session is already
 * recording.
 */
package app.speech2;

import android.media.AudioRecord;

import app.audio.AudioSessionHelper;
import app.common.AudioRecorder;
import util.AudioRouteUtil;
import util.Logger2;
import app.core.AppContext;
import app.dispatch4.TaskDispatcher;
import app.viewmodel.RecordSaver;
import com.iflytek.sparkchain.core.ast.AST;
import com.sparkchain.audio.AudioEncoder;
import com.sparkchain.audio.AudioFormat;
import com.selviro.ai.data.RTASRData;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AstSpeechModel implements SpeechModel {
    public AST astClient;
    public final TranslateModel sessionState;
    public GenericResultCallback statusListener;
    public GenericResultCallback callback;
    public GenericResultCallback errorListener;
    public GenericResultCallback stopListener;
    public final AudioRecorder recorder;
    public final ExecutorService workExecutor;
    public final ExecutorService callbackExecutor;
    /**
     * Set under translate's lock but read without it by start and isEnded.
     */
    public volatile boolean recording;
    public RTASRData lastData;
    public boolean audioEnabled;
    public boolean encodeEnabled;
    public final AudioEncoder encoder;
    public FileOutputStream pcmOutput;
    public long startTime;
    public ScheduledExecutorService timer;
    public long elapsedTime;
    public volatile boolean stopRequested;
    public final AudioSessionHelper sessionTracker;
    public String tag;
    public String language;
    public String tranLanguage;
    public boolean sendOriginal;

    /**
     * The AudioRecord is built at 16000 Hz only if AudioRecorder did not already create one; the
     * encoder uses the same 16000 rate.
     */
    public AstSpeechModel() {
        sessionState = new TranslateModel(0);
        recorder = new AudioRecorder();
        recorder.audioSource = 7;
        if (recorder.audioRecord == null) {
            recorder.audioRecord = new AudioRecord(recorder.audioSource, 16000, recorder.channelConfig, 2, recorder.bufferSize);
        }
        workExecutor = Executors.newSingleThreadExecutor();
        callbackExecutor = Executors.newSingleThreadExecutor();
        audioEnabled = true;
        encodeEnabled = true;
        encoder = new AudioEncoder(AudioFormat.OPUS_WB, 16000, 8);
        sessionTracker = new AudioSessionHelper();
    }

    /**
     * stop only queues its task, and shutdown still runs tasks already queued, so the stop task
     * executes before workExecutor ends; clearing callback afterwards makes notifyResult drop any
     * late record.
     */
    @Override
    public void release() {
        stop();
        if (timer != null && !timer.isShutdown()) {
            timer.shutdown();
        }
        workExecutor.shutdown();
        callbackExecutor.shutdown();
        callback = null;
        AudioRouteUtil.restore(AppContext.context);
        encoder.finish();
        sessionTracker.end();
    }

    /**
     * Only raises stopRequested and halts the tick timer; the recorder and AST client are not
     * touched.
     */
    @Override
    public void reset() {
        stopRequested = true;
        if (timer != null && !timer.isShutdown()) {
            timer.shutdown();
        }
    }

    @Override
    public boolean isRunning() {
        return recorder.recording;
    }

    @Override
    public long getElapsedTime() {
        return elapsedTime;
    }

    @Override
    public void setResultListener(GenericResultCallback listener) {
        callback = listener;
    }

    /**
     * If a session is still recording, only startTime and the timer restart; otherwise the
     * arguments saved by the last translate call start a new session, and these fields are null
     * before any translate call.
     */
    @Override
    public void start() {
        stopRequested = false;
        startTime = System.currentTimeMillis();
        if (recording) {
            startTimer();
            return;
        }
        translate(tag, language, sendOriginal, tranLanguage);
    }

    /**
     * Stored in statusListener; the end listener goes to errorListener and the completion listener
     * to stopListener.
     */
    @Override
    public void setErrorListener(GenericResultCallback listener) {
        statusListener = listener;
    }

    /**
     * Queued rather than run inline, so it follows any ModelStartTask already waiting on
     * workExecutor.
     */
    @Override
    public void stop() {
        workExecutor.execute(new SessionTimerTask(this, 0));
    }

    @Override
    public void setStateListener(GenericResultCallback listener) {
        workExecutor.execute(new TaskDispatcher(this, 20, listener));
    }

    /**
     * The lock plus the recording check lets only the first of overlapping calls queue a
     * ModelStartTask; later calls are ignored until recording is cleared. The audio session id
     * falls back to 0 when there is no AudioRecord.
     */
    @Override
    public synchronized void translate(String tag, String language, boolean sendOriginal, String tranLanguage) {
        if (recording) return;
        AudioRouteUtil.prepare(AppContext.context);
        sessionTracker.active = true;
        sessionTracker.sessionId = recorder.audioRecord == null ? 0 : recorder.audioRecord.getAudioSessionId();
        sessionTracker.begin();
        this.language = language;
        this.tranLanguage = tranLanguage;
        this.sendOriginal = sendOriginal;
        this.tag = tag;
        recording = true;
        stopRequested = false;
        workExecutor.execute(new ModelStartTask(this, tag, language, tranLanguage, sendOriginal, 0));
    }

    /**
     * Returns the recording flag that translate sets, so it is true while a session is under way.
     */
    @Override
    public boolean isEnded() {
        return recording;
    }

    @Override
    public void setEndListener(GenericResultCallback listener) {
        errorListener = listener;
    }

    @Override
    public void setCompletionListener(GenericResultCallback listener) {
        stopListener = listener;
    }

    /**
     * Returns stopRequested, which reset sets and start and translate clear.
     */
    @Override
    public boolean isReady() {
        return stopRequested;
    }

    /**
     * Starts recognition in one language with no translation target: tag RecordViewModel,
     * sendOriginal false and an empty target language.
     */
    @Override
    public void setSessionId(String language) {
        translate("RecordViewModel", language, false, "");
    }

    /**
     * pcmOutput is cleared only after a successful close; if close throws, the field keeps the
     * stream and the error is only logged.
     */
    public void closePcmOutputStream() {
        OutputStream output = pcmOutput;
        if (output == null) return;
        try {
            output.close();
            pcmOutput = null;
            Logger2.info("RTASRModelImplAST", "closePcmOutputStream");
        } catch (IOException e) {
            Logger2.info("RTASRModelImplAST", "closePcmOutputStream error " + e.getMessage());
        }
    }

    /**
     * Splits the first length bytes of data into slices of at most 1280: a length of 3000 gives
     * 1280, 1280 and 440. When the encoder returns null for a slice, nothing is written for it,
     * and each written array is a clone. astClient must be set and length must not exceed
     * data.length.
     */
    public void encodeAndWrite(int length, byte[] data) {
        int offset = 0;
        while (offset < length) {
            int chunkSize = Math.min(1280, length - offset);
            byte[] chunk = new byte[chunkSize];
            System.arraycopy(data, offset, chunk, 0, chunkSize);
            byte[] encoded = encoder.encode(chunk, false);
            if (encoded != null) {
                astClient.write(encoded.clone());
            }
            offset += chunkSize;
        }
    }

    /**
     * The callback is read once into a local, so a concurrent release that nulls the field cannot
     * fail between the check and the call; null records are ignored.
     */
    public void notifyResult(RTASRData data) {
        if (data != null) {
            Logger2.info("RTASRModelImplAST", "notifyRTASRData " + data);
            GenericResultCallback listener = callback;
            if (listener != null) {
                listener.onResult(data);
            }
        }
    }

    /**
     * Any earlier timer is shut down before a new one is made, so one tick schedule exists. Ticks
     * start at once, and each later tick runs one second after the previous run ends.
     */
    public void startTimer() {
        if (this.timer != null && !this.timer.isShutdown()) {
            this.timer.shutdown();
        }
        this.timer = Executors.newScheduledThreadPool(1);
        this.timer.scheduleWithFixedDelay(new SessionTimerTask(this, 1), 0L, 1L, TimeUnit.SECONDS);
    }
}
