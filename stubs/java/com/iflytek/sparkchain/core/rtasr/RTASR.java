// Stand-in for the iFlytek SparkChain SDK (not served): real-time transcription (and translation)
// of streamed audio. It hears the speech written to it as SpeechPcm carries it (see there). One
// session (start to stop) has one sid; the sentence being spoken is reported as it grows (status 1),
// and after 600 ms of silence, or at stop, as a finished sentence (status 2, that sentence alone);
// with a target language set (transStrategy), its translation follows (status 0, translation status
// 2, from Words: English <-> Chinese word by word). stop() ends the session with status 3 on a worker
// thread.
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.SpeechPcm;
import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.its.Words;

public class RTASR {
    /** Silence that ends a sentence. */
    public static final int SENTENCE_END_MS = 600;
    private static int sessions;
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
    private SpeechPcm.Decoder decoder;
    private Object usrTag;
    private String sid;
    /** How much of the decoder's text belongs to finished sentences. */
    private int done;
    private String said;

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
        decoder = new SpeechPcm.Decoder();
        this.usrTag = usrTag;
        sid = "rta" + (++sessions);
        done = 0;
        said = "";
        return 0;
    }

    public synchronized int write(byte[] data) {
        if (!running) {
            return 18302;
        }
        bytesWritten += data.length;
        RTASRCallbacks cb = callbacks;
        decoder.feed(data, data.length);
        String sentence = decoder.text().substring(done);
        if (cb == null || sentence.trim().isEmpty()) {
            return 0;
        }
        if (said.isEmpty()) {
            cb.onBeginOfSpeech();
        }
        if (!sentence.equals(said)) {
            said = sentence;
            cb.onResult(new RtAsrResult(sid, 1, sentence.trim(), sentence, new TransResult(sentence.trim(), "", 0)), usrTag);
        }
        if (decoder.silentMs() >= SENTENCE_END_MS) {
            finish(cb);
        }
        return 0;
    }

    /** Reports the sentence being spoken as finished, and its translation. */
    private void finish(RTASRCallbacks cb) {
        String sentence = said.trim();
        done += said.length();
        said = "";
        if (sentence.isEmpty()) {
            return;
        }
        cb.onEndOfSpeech();
        cb.onResult(new RtAsrResult(sid, 2, sentence, sentence, new TransResult(sentence, "", 0)), usrTag);
        String dst = targetLang == null || targetLang.isEmpty() ? null : Words.translate(sentence, lang, targetLang);
        if (dst != null) {
            cb.onResult(new RtAsrResult(sid, 0, "", dst, new TransResult(sentence, dst, 2)), usrTag);
        }
    }

    public void stop() {
        final RTASRCallbacks cb;
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
            cb = callbacks;
        }
        if (cb != null) {
            new Thread(() -> {
                synchronized (RTASR.this) {
                    finish(cb);
                }
                cb.onResult(new RtAsrResult(sid, 3, "", "", new TransResult("", "", 0)), usrTag);
            }, "sparkchain-rtasr").start();
        }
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
