/*
 * Runnable that, in mode 0, tears down a SpeechSession's recognition: it shuts the session's timer
 * if still live, clears the recording flag, stops the ASR client and marks the session not
 * running.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;

import java.util.concurrent.ExecutorService;

public final class AsrStopTask implements Runnable {
    public final int mode;
    public final SpeechSession owner;

    public AsrStopTask(SpeechSession owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                ExecutorService t = owner.timer;
                if (t != null && !t.isShutdown()) {
                    owner.timer.shutdown();
                }
                
                // The recording flag drops before asr.stop(true) runs, and running is set false
                // only after that call returns.
                owner.rtState.recording = false;
                ASR asr = owner.asrClient;
                if (asr != null) {
                    asr.stop(true);
                }
                owner.running = false;
                break;
            }
            default: {
                System.currentTimeMillis();
                break;
            }
        }
    }
}
