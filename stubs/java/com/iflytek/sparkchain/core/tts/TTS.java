// Stand-in for the iFlytek SparkChain SDK (not served): base of the speech-synthesis engines. A
// request is spoken on a worker thread as SpeechPcm carries speech (the text's UTF-8 bytes, 5 ms
// each), handed over in parts of 3200 bytes (status 1, the last one 2); stop() drops the rest.
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.SpeechPcm;

import java.util.Arrays;

public class TTS {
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
            byte[] pcm = SpeechPcm.encode(text);
            for (int at = 0; at < pcm.length && running; at += 3200) {
                TTSCallbacks cb = callbacks;
                int end = Math.min(pcm.length, at + 3200);
                if (cb != null) {
                    cb.onResult(new TTSResult(Arrays.copyOfRange(pcm, at, end), end == pcm.length ? 2 : 1), usrTag);
                }
            }
            running = false;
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
