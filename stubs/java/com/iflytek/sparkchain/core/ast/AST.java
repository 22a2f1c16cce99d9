// Stand-in for the iFlytek SparkChain SDK (not served): simultaneous speech translation. The cloud
// service cannot be reached here, so a started session is answered through the SDK's own error
// path (onError) on a worker thread; parameters are kept and written audio is counted and dropped.
package com.iflytek.sparkchain.core.ast;

import java.util.HashMap;
import java.util.Map;

public class AST {
    public static final int ERROR_UNAVAILABLE = 18200;
    public final Object region;
    public final Map<String, Object> params = new HashMap<>();
    public long bytesWritten;
    private ASTCallbacks callbacks;
    private volatile boolean running;

    public AST(Object region) {
        this.region = region;
    }

    public void registerCallbacks(ASTCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setParams(String key, Object value) {
        params.put(key, value);
    }

    public synchronized int start(String language, String encoding, int sampleRate, Object usrTag) {
        if (running) {
            return 18201;
        }
        running = true;
        bytesWritten = 0;
        // In this stub every started session ends on a worker thread with running cleared and
        // onError given ERROR_UNAVAILABLE, and onResult is never called; the real SDK sends the
        // audio to its cloud translation service and reports translations through the callbacks.
        new Thread(() -> {
            running = false;
            ASTCallbacks cb = callbacks;
            if (cb != null) {
                cb.onError(new ASTError(String.valueOf(ERROR_UNAVAILABLE), "SparkChain AST service not available"), usrTag);
            }
        }, "sparkchain-ast").start();
        return 0;
    }

    public int write(byte[] data) {
        if (!running) {
            return 18202;
        }
        // The written audio is only counted here and goes to no service; once the worker thread
        // has cleared running, write returns 18202.
        bytesWritten += data.length;
        return 0;
    }

    public void stop(boolean immediate) {
        running = false;
    }

    public static class ASTError {
        private final String code;
        private final String desc;

        public ASTError(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public String getCode() { return code; }

        public String getDesc() { return desc; }
    }

    public static class ASTResult {
        private final String resType;
        private final String data;
        private final int status;
        private final int isEnd;
        private final ASTTransResult transResult;
        private final ASTTtsResult ttsResult;

        public ASTResult(String resType, String data, int status, int isEnd, ASTTransResult transResult, ASTTtsResult ttsResult) {
            this.resType = resType;
            this.data = data;
            this.status = status;
            this.isEnd = isEnd;
            this.transResult = transResult;
            this.ttsResult = ttsResult;
        }

        public String getResType() { return resType; }

        public String getData() { return data; }

        public int getStatus() { return status; }

        public int getIsEnd() { return isEnd; }

        public ASTTransResult getTransResult() { return transResult; }

        public ASTTtsResult getTtsResult() { return ttsResult; }
    }

    public static class ASTTransResult {
        private final String src;
        private final String dst;
        private final String from;
        private final String to;
        private final int type;
        private final boolean end;

        public ASTTransResult(String src, String dst, String from, String to, int type, boolean end) {
            this.src = src;
            this.dst = dst;
            this.from = from;
            this.to = to;
            this.type = type;
            this.end = end;
        }

        public String getSrc() { return src; }

        public String getDst() { return dst; }

        public String getFrom() { return from; }

        public String getTo() { return to; }

        public int getType() { return type; }

        public boolean isEnd() { return end; }
    }

    public static class ASTTtsResult {
        private final byte[] audio;
        private final int status;

        public ASTTtsResult(byte[] audio, int status) {
            this.audio = audio;
            this.status = status;
        }

        public byte[] getAudio() { return audio; }

        public int getLen() { return audio == null ? 0 : audio.length; }

        public int getStatus() { return status; }
    }
}
