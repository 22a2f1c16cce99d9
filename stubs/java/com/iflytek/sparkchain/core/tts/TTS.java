// Stand-in for the iFlytek SparkChain SDK (not served): base of the speech-synthesis engines. The
// cloud voice cannot be reached here, so a request is accepted and answered through the SDK's own
// error path (onError) on a worker thread.
package com.iflytek.sparkchain.core.tts;

public class TTS {
    public static final int ERROR_UNAVAILABLE = 18500;
    public final String voice;
    private TTSCallbacks callbacks;
    private volatile boolean running;

    public TTS(String voice) {
        this.voice = voice;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int aRun(String text, Object usrTag) {
        if (text == null || text.isEmpty()) {
            return 18501;
        }
        running = true;
        new Thread(() -> {
            running = false;
            TTSCallbacks cb = callbacks;
            if (cb != null) {
                cb.onError(new TTSError(ERROR_UNAVAILABLE, "SparkChain TTS service not available"), usrTag);
            }
        }, "sparkchain-tts").start();
        return 0;
    }

    public void stop() {
        running = false;
    }

    public static class TTSError {
        private final int code;
        private final String errMsg;

        public TTSError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() { return code; }

        public String getErrMsg() { return errMsg; }
    }

    public static class TTSResult {
        private final byte[] data;
        private final int status;

        public TTSResult(byte[] data, int status) {
            this.data = data;
            this.status = status;
        }

        public byte[] getData() { return data; }

        /** 2 marks the last part of the audio. */
        public int getStatus() { return status; }
    }
}
