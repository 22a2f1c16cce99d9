// Stand-in for the iFlytek SparkChain SDK (not served): real-time transcription (and translation)
// of streamed audio. The cloud service cannot be reached here, so a started session is answered
// through the SDK's own error path (onError) on a worker thread; written audio is counted and dropped.
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.asr.RegionType;

public class RTASR {
    public static final int ERROR_UNAVAILABLE = 18300;
    public final String apiKey;
    public final RegionType region;
    public String lang;
    public String accent;
    public String domain;
    public String dwa;
    public String transType;
    public String targetLang;
    public int transStrategy;
    public int vadMdn;
    public long bytesWritten;
    private RTASRCallbacks callbacks;
    private volatile boolean running;

    public RTASR(String apiKey) {
        this(apiKey, null);
    }

    public RTASR(String apiKey, RegionType region) {
        this.apiKey = apiKey;
        this.region = region;
    }

    public void registerCallbacks(RTASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void lang(String lang) { this.lang = lang; }

    public void OstAccent(String accent) { this.accent = accent; }

    public void OstDomain(String domain) { this.domain = domain; }

    public void OstDwa(String dwa) { this.dwa = dwa; }

    public void transType(String transType) { this.transType = transType; }

    public void targetLang(String targetLang) { this.targetLang = targetLang; }

    public void transStrategy(int strategy) { this.transStrategy = strategy; }

    public void vadMdn(int vadMdn) { this.vadMdn = vadMdn; }

    public synchronized int start(String usrTag) {
        if (running) {
            return 18301;
        }
        running = true;
        bytesWritten = 0;
        new Thread(() -> {
            running = false;
            RTASRCallbacks cb = callbacks;
            if (cb != null) {
                cb.onError(new RtAsrError(ERROR_UNAVAILABLE, "SparkChain RTASR service not available"), usrTag);
            }
        }, "sparkchain-rtasr").start();
        return 0;
    }

    public int write(byte[] data) {
        if (!running) {
            return 18302;
        }
        bytesWritten += data.length;
        return 0;
    }

    public void stop() {
        running = false;
    }

    public static class RtAsrError {
        private final int code;
        private final String errMsg;

        public RtAsrError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() { return code; }

        public String getErrMsg() { return errMsg; }
    }

    public static class RtAsrResult {
        private final String sid;
        private final int status;
        private final String data;
        private final String rawResult;
        private final TransResult transResult;

        public RtAsrResult(String sid, int status, String data, String rawResult, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.data = data;
            this.rawResult = rawResult;
            this.transResult = transResult;
        }

        public String getSid() { return sid; }

        public int getStatus() { return status; }

        public String getData() { return data; }

        public String getRawResult() { return rawResult; }

        public TransResult getTransResult() { return transResult; }
    }

    public static class TransResult {
        private final String src;
        private final String dst;
        private final int status;

        public TransResult(String src, String dst, int status) {
            this.src = src;
            this.dst = dst;
            this.status = status;
        }

        public String getSrc() { return src; }

        public String getDst() { return dst; }

        public int getStatus() { return status; }
    }
}
