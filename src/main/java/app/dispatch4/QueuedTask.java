package app.dispatch4;

import app.speech.ResultCallback;
import app.speech2.AudioCodec;

/**
 * Work queued on a call-translation codec's executor. Kind 19 ends a recording and hands the path
 * of its audio file to the callback (the RecordSaver that stores the call); no audio file is kept
 * by the codec, so the path is null.
 */
public final class QueuedTask implements Runnable {

    public final AudioCodec codec;
    public final int kind;
    public final ResultCallback callback;

    public QueuedTask(AudioCodec codec, int kind, ResultCallback callback) {
        this.codec = codec;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(null);
    }
}
