// Stand-in for the iFlytek SparkChain SDK (not served): streaming dictation. The cloud recogniser
// cannot be reached here, so a started session is answered through the SDK's own error path
// (onError) on a worker thread; written audio is counted and dropped.
package com.iflytek.sparkchain.core.asr;

import java.util.List;

public class ASR {
    public static final int ERROR_UNAVAILABLE = 18100;
    public final String language;
    public final String domain;
    public final String accent;
    public int vgap;
    public int vadEos;
    public long bytesWritten;
    private AsrCallbacks callbacks;
    private volatile boolean running;

    public ASR(String language, String domain, String accent) {
        this.language = language;
        this.domain = domain;
        this.accent = accent;
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void vgap(int ms) { this.vgap = ms; }

    public void vadEos(int ms) { this.vadEos = ms; }

    public synchronized int start(AudioAttributes attributes, Object usrTag) {
        if (running) {
            return 18101;
        }
        running = true;
        bytesWritten = 0;
        new Thread(() -> {
            running = false;
            AsrCallbacks cb = callbacks;
            if (cb != null) {
                cb.onError(new ASRError(ERROR_UNAVAILABLE, "SparkChain ASR service not available"), usrTag);
            }
        }, "sparkchain-asr").start();
        return 0;
    }

    public int write(byte[] data) {
        if (!running) {
            return 18102;
        }
        bytesWritten += data.length;
        return 0;
    }

    public void stop(boolean immediate) {
        running = false;
    }

    public static class ASRError {
        private final int code;
        private final String errMsg;

        public ASRError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() { return code; }

        public String getErrMsg() { return errMsg; }
    }

    public static class ASRResult {
        private final int status;
        private final String bestMatchText;
        private final int begin;
        private final int end;
        private final List<Transcription> transcriptions;

        public ASRResult(int status, String bestMatchText, int begin, int end, List<Transcription> transcriptions) {
            this.status = status;
            this.bestMatchText = bestMatchText;
            this.begin = begin;
            this.end = end;
            this.transcriptions = transcriptions;
        }

        public int getStatus() { return status; }

        public String getBestMatchText() { return bestMatchText; }

        public int getBegin() { return begin; }

        public int getEnd() { return end; }

        public List<Transcription> getTranscriptions() { return transcriptions; }
    }
}
