// Stand-in for the iFlytek SparkChain SDK (not served): streaming dictation. It recognises the
// speech written to it as SpeechPcm carries it (see there): the non-zero samples are read back as
// text, reported as it grows (status 0 first, then 1) with the whole utterance so far, and the
// utterance ends (status 2, then the session stops) after vadEos ms of silence (600 when unset).
// With no speech in the first 5 s it reports error 10118 (no speech). Each finished word is one
// transcription of one segment, its language "cn" when it holds CJK characters, else "en". With
// vgap set, a transcription is a sentence instead, ended by vgap ms of silence (reported then with
// status 1), its segments the sentence's words (an English word with its space after it), each
// Chinese character a word.
package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.SpeechPcm;

import java.util.ArrayList;
import java.util.List;

public class ASR {
    public static final int ERROR_NO_SPEECH = 10118;
    public final String language;
    public final String domain;
    public final String accent;
    public int vgap;
    public int vadEos;
    private AsrCallbacks callbacks;
    private volatile boolean running;
    private SpeechPcm.Decoder decoder;
    private Object usrTag;
    private String said;
    private int begin;
    /** With vgap: the sentences finished so far, and where the last one ends in the text. */
    private final List<String> sentences = new ArrayList<>();
    private int sentencesEnd;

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
        decoder = new SpeechPcm.Decoder();
        this.usrTag = usrTag;
        said = "";
        return 0;
    }

    public synchronized int write(byte[] data) {
        if (!running) {
            return 18102;
        }
        AsrCallbacks cb = callbacks;
        boolean began = decoder.heardAny();
        decoder.feed(data, data.length);
        if (cb == null) {
            return 0;
        }
        int now = (int) (decoder.samples / SpeechPcm.SAMPLES_PER_MS);
        cb.onRecordVolume(decoder.level == 0 ? 0 : 20 * Math.log10(decoder.level), (int) Math.min(100, decoder.level / 5.12));
        if (!began && decoder.heardAny()) {
            begin = now;
            cb.onBeginOfSpeech();
        }
        String text = decoder.text();
        if (!text.equals(said)) {
            cb.onResult(result(said.isEmpty() ? 0 : 1, text, now), usrTag);
            said = text;
        }
        if (vgap > 0 && decoder.silentMs() >= vgap && text.length() > sentencesEnd) {
            sentences.add(text.substring(sentencesEnd));
            sentencesEnd = text.length();
            cb.onResult(result(1, text, now), usrTag);
        }
        if (decoder.heardAny() && decoder.silentMs() >= (vadEos > 0 ? vadEos : 600)) {
            running = false;
            cb.onEndOfSpeech();
            cb.onResult(result(2, said, now), usrTag);
        } else if (!decoder.heardAny() && now >= 5000) {
            running = false;
            cb.onError(new ASRError(ERROR_NO_SPEECH, "no speech"), usrTag);
        }
        return 0;
    }

    private ASRResult result(int status, String text, int now) {
        // One transcription per finished word (the last word counts once the utterance ends).
        List<Transcription> transcriptions = new ArrayList<>();
        if (vgap > 0) {
            for (String sentence : sentences) {
                List<Segment> segments = new ArrayList<>();
                for (String word : sentence.trim().split("\\s+|(?<=[\\u3000-\\u9fff])|(?=[\\u3000-\\u9fff])")) {
                    boolean cjk = word.matches(".*[\\u3000-\\u9fff].*");
                    if (!word.isEmpty()) {
                        // An English word keeps the space after it, so joined segments read as text.
                        segments.add(new Segment(cjk ? word : word + " ", cjk ? "cn" : "en"));
                    }
                }
                transcriptions.add(new Transcription(segments));
            }
            return new ASRResult(status, text, begin, now, transcriptions);
        }
        String done = status == 2 ? text : text.substring(0, text.lastIndexOf(' ') + 1);
        for (String word : done.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                List<Segment> segments = new ArrayList<>();
                segments.add(new Segment(word, word.matches(".*[\\u3000-\\u9fff].*") ? "cn" : "en"));
                transcriptions.add(new Transcription(segments));
            }
        }
        return new ASRResult(status, text, begin, now, transcriptions);
    }

    public synchronized void stop(boolean immediate) {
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
