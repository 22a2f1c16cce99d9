// Stand-in for the iFlytek SparkChain SDK (not served): text translation, English <-> Chinese word by
// word (Words, from the word list words.txt); a request is answered on a worker thread with one final
// result (status 2), or through onError (ERROR_LANGUAGE) for a language pair it can't translate.
package com.iflytek.sparkchain.core.its;

public class ITS {
    public static final int ERROR_LANGUAGE = 10163;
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
            // The translation here comes from Words, a word-by-word English and Chinese lookup,
            // and any other language pair ends in onError with ERROR_LANGUAGE; the real engine
            // translates through the cloud service.
            String dst = Words.translate(text, from, to);
            if (cb == null) {
                return;
            }
            if (dst == null) {
                cb.onError(new ITSError(ERROR_LANGUAGE, "language pair not supported: " + from + "-" + to, sid), usrContext);
            } else {
                cb.onResult(new ITSResult(sid, 2, new TransResult(text, dst)), usrContext);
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
