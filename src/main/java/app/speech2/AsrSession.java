/*
 * Owns one recognition session: the ASR engine, an AudioRecorder, a listener and a single-thread
 * executor that runs every start and stop task in order. start() queues the start branch of
 * AsrStartTask and restart() queues its stop branch. AsrEventListener calls restart() when a
 * result or an error ends recognition. Both values of mode take the same path in every method.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.AudioRecorder;

public final class AsrSession {

    /**
     * AsrStartTask sets this recorder's callback and starts it once the engine starts, and clears
     * its recording flag on stop.
     */
    public final AudioRecorder timer;
    public ASR asr;
    /**
     * Written by start(), by the executor task and by AsrEventListener. It is true from start()
     * until a stop, a failed start or an ending result clears it.
     */
    public volatile boolean running;
    public final int mode;
    public AsrDataListener listener;
    /**
     * Single thread, so a stop task queued after a start task always runs after it.
     */
    public final ExecutorService executor;

    public AsrSession(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.timer = new AudioRecorder();
                this.executor = Executors.newSingleThreadExecutor();
                return;
            default:
                this.timer = new AudioRecorder();
                this.executor = Executors.newSingleThreadExecutor();
                return;
        }
    }

    /** AIDrawActivity's name for setListener. */
    public final void setRecordCallback(AsrDataListener listener) {
        setListener(listener);
    }

    public final void setListener(AsrDataListener listener) {
        switch (this.mode) {
            case 0:
                this.listener = listener;
                return;
            default:
                this.listener = listener;
                return;
        }
    }

    /**
     * Starts only when idle. running is set before the task is queued, so a second call made
     * before the task runs is ignored. Both modes queue an AsrStartTask.
     */
    public final void start() {
        switch (this.mode) {
            case 0:
                if (!running) {
                    this.running = true;
                    executor.execute(new AsrStartTask(this, 1));
                    return;
                }
                return;
            default:
                if (!this.running) {
                    this.running = true;
                    executor.execute(new AsrStartTask(this, 1));
                    return;
                }
                return;
        }
    }

    /**
     * Queues only the stop branch (AsrStartTask mode 0), which stops the recorder and engine and
     * clears running. A later start() is needed to recognize again.
     */
    public final void restart() {
        switch (this.mode) {
            case 0:
                AsrStartTask cardTask = new AsrStartTask(this, 0);
                executor.execute(cardTask);
                return;
            default:
                AsrStartTask asrTask = new AsrStartTask(this, 0);
                executor.execute(asrTask);
                return;
        }
    }
}
