// Stand-in for the iFlytek SparkChain SDK (not served): text translation. The cloud service cannot
// be reached here, so a request is accepted and answered through the SDK's own error path
// (onError) on a worker thread.
package com.iflytek.sparkchain.core.its;

public class ITS {
    public static final int ERROR_UNAVAILABLE = 18300;
    public final String from;
    public final String to;
    public final TransType type;
    private ITSCallbacks callbacks;
    private int seq;

    public ITS(String from, String to, TransType type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public void registerCallbacks(ITSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String text, Object usrContext) {
        if (text == null || text.isEmpty()) {
            return 18301;
        }
        final String sid = "its-" + (++seq);
        new Thread(() -> {
            ITSCallbacks cb = callbacks;
            if (cb != null) {
                cb.onError(new ITSError(ERROR_UNAVAILABLE, "SparkChain translation service not available", sid), usrContext);
            }
        }, "sparkchain-its").start();
        return 0;
    }

    public static class ITSError {
        private final int code;
        private final String errMsg;
        private final String sid;

        public ITSError(int code, String errMsg, String sid) {
            this.code = code;
            this.errMsg = errMsg;
            this.sid = sid;
        }

        public int getCode() { return code; }

        public String getErrMsg() { return errMsg; }

        public String getSid() { return sid; }
    }

    public static class ITSResult {
        private final String sid;
        private final int status;
        private final TransResult transResult;

        public ITSResult(String sid, int status, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.transResult = transResult;
        }

        public String getSid() { return sid; }

        public int getStatus() { return status; }

        public TransResult getTransResult() { return transResult; }
    }

    public static class TransResult {
        private final String src;
        private final String dst;

        public TransResult(String src, String dst) {
            this.src = src;
            this.dst = dst;
        }

        public String getSrc() { return src; }

        public String getDst() { return dst; }
    }
}
