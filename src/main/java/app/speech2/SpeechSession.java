/*
 * Holds the state of one ASR session and picks its start and stop work by a mode fixed at
 * construction. Mode 0 pairs TranslateModel(0) with DispatchTask code 3 and AsrStopTask. Mode 1
 * pairs TranslateModel(1) with code 4 and AsrStopTask2, and any other value gets TranslateModel(0)
 * with code 4 and AsrStopTask2. startSession and stopSession only queue tasks on one single-thread
 * worker, so the tasks run in call order off the caller's thread. The volatile running flag,
 * checked and set under the session's lock, allows one start at a time until an ASR error, a final
 * status or AsrStopTask2 clears it.
 */
package app.speech2;

import app.common.AudioRecorder;
import util.Logger2;
import app.speech.DispatchTask;
import app.viewmodel.ChatStreamConsumer;
import app.viewmodel.ErrorResultHandler;
import com.iflytek.sparkchain.core.asr.ASR;
import com.selviro.ai.data.RTASRData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SpeechSession {
    public ASR asrClient;
    public final TranslateModel state;
    /**
     * Set by setResultListener, but the notify methods here deliver records to sourceListener.
     */
    public ChatStreamConsumer resultListener;
    public ChatStreamConsumer errorListener;
    public final AudioRecorder rtState;
    public volatile boolean running;
    /**
     * sourceLanguage, targetLanguage, flag and requestText keep startSession's last arguments so
     * AsrResultHandler can restart with the same values.
     */
    public String sourceLanguage;
    public String targetLanguage;
    public ScheduledExecutorService timer;
    public boolean flag;
    public final ExecutorService worker;
    public String requestText;
    /**
     * Number of transcriptions AsrResultHandler has already consumed; startSession zeroes it for
     * each new run.
     */
    public int resultIndex;
    public ErrorResultHandler llmModel;
    public ChatStreamConsumer sourceListener;
    /** Told (Boolean) when the recognizer is enabled or disabled (FreeTalkActivity's loading state). */
    public ChatStreamConsumer loadingListener;
    public final int mode;

    public SpeechSession(int adapterType) {
        this.mode = adapterType;
        switch (adapterType) {
            case 1:
                this.state = new TranslateModel(1);
                this.rtState = new AudioRecorder();
                this.worker = Executors.newSingleThreadExecutor();
                break;
            default:
                this.state = new TranslateModel(0);
                this.rtState = new AudioRecorder();
                this.worker = Executors.newSingleThreadExecutor();
                break;
        }
    }

    /**
     * With no sourceListener set, the record is only logged.
     */
    public static void notifyResult(SpeechSession adapter, RTASRData data) {
        Logger2.info("FreeTalkModelImplIf", "notifyRTASRData " + data);
        ChatStreamConsumer listener = adapter.sourceListener;
        if (listener != null) {
            listener.accept(data);
        }
    }

    /**
     * Same behaviour as notifyResult; TranslateResultHandler uses it to resend a record after
     * translation.
     */
    public static void notifyResultDirect(SpeechSession adapter, RTASRData data) {
        Logger2.info("FreeTalkModelImplIf", "notifyRTASRData " + data);
        ChatStreamConsumer listener = adapter.sourceListener;
        if (listener != null) {
            listener.accept(data);
        }
    }

    public boolean isActive() {
        switch (mode) {
            case 0:
                return rtState.recording;
            default:
                return rtState.recording;
        }
    }

    public void setResultListener(ChatStreamConsumer listener) {
        switch (mode) {
            case 0:
                this.resultListener = listener;
                break;
            default:
                this.resultListener = listener;
                break;
        }
    }

    /** The level listener: errorListener receives each input amplitude. */
    public void setStatusListener(ChatStreamConsumer listener) {
        this.errorListener = listener;
    }

    public void setSourceListener(ChatStreamConsumer listener) {
        switch (mode) {
            case 0:
                this.sourceListener = listener;
                break;
            default:
                this.sourceListener = listener;
                break;
        }
    }

    /**
     * running is checked and set under the lock, so of two racing calls only one queues a
     * DispatchTask. A call made while running is ignored and does not update the stored arguments.
     * DispatchTask receives only source and target.
     */
    public void startSession(final String text, final String source, final boolean isKeyDown, final String target) {
        switch (mode) {
            case 0:
                synchronized (this) {
                    if (!running) {
                        this.sourceLanguage = source;
                        this.targetLanguage = target;
                        this.flag = isKeyDown;
                        this.requestText = text;
                        this.running = true;
                        this.resultIndex = 0;
                        worker.execute(new DispatchTask(this, source, target, 3));
                    }
                }
                break;
            default:
                synchronized (this) {
                    if (!running) {
                        this.sourceLanguage = source;
                        this.targetLanguage = target;
                        this.flag = isKeyDown;
                        this.requestText = text;
                        this.running = true;
                        this.resultIndex = 0;
                        worker.execute(new DispatchTask(this, source, target, 4));
                    }
                }
                break;
        }
    }

    /**
     * Not guarded by running; each call queues one stop task, which runs after any start task
     * already queued on the worker.
     */
    public void stopSession() {
        switch (mode) {
            case 0:
                worker.execute(new AsrStopTask(this, 0));
                break;
            default:
                worker.execute(new AsrStopTask2(this, 0));
                break;
        }
    }
}
