// Stand-in for the iFlytek SparkChain SDK (not served): recorded-audio transcription (RAASR). The
// uploaded file (a local path; 16 kHz 16-bit mono PCM, a WAV's header skipped) is heard as speech
// carried by SpeechPcm: each stretch of sound between silences of 400 ms or more is one sentence,
// with its begin and end in ms (a sentence not ending in CJK ends with a space). uploadAsync answers on a worker thread with the order id and an
// estimated wait (200 ms); getResultOnceAsync answers with status 4 (and 3 s as the wait before any next poll) and the result as the service's lattice
// JSON (lattice[].json_1best = {"st":{"bg","ed","rt":[{"ws":[{"cw":[{"w"}]}]}]}}, one ws per word,
// CJK one per character). A file that can't be read fails the upload (failType 1), an unknown
// order the fetch (failType 2), through the SDK's error path.
package com.iflytek.sparkchain.core.raasr;

import com.iflytek.sparkchain.core.SpeechPcm;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RAASR {
    public static final int ERROR_UNAVAILABLE = 18400;
    static final int GAP_SAMPLES = 400 * SpeechPcm.SAMPLES_PER_MS;
    private static final Pattern WORD = Pattern.compile("\\p{IsHan}|[^\\s\\p{IsHan}]+\\s*");
    private static final Map<String, RaAsrResult> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger();
    public final String apiKey;
    public String language;
    public int roleType;
    public String taskType;
    public int speakerCount;
    private RAASRCallbacks callbacks;

    public RAASR(String apiKey) {
        this.apiKey = apiKey;
    }

    public void registerCallbacks(RAASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void language(String language) { this.language = language; }

    public void roleType(int roleType) { this.roleType = roleType; }

    public void OstTaskType(String taskType) { this.taskType = taskType; }

    public void OstNunum(int speakerCount) { this.speakerCount = speakerCount; }

    public int uploadAsync(String audio, String key, Object usrTag) {
        if (audio == null || audio.isEmpty()) {
            return 18401;
        }
        new Thread(() -> {
            RaAsrResult order;
            try {
                // The audio path is read as a local file and transcribed at once, with nothing
                // uploaded. Orders live only in this process's static ORDERS map, while the real
                // SDK uploads the audio to its cloud service.
                order = transcribe(Files.readAllBytes(new File(audio).toPath()));
            } catch (Exception e) {
                answer(null, new RaAsrError(ERROR_UNAVAILABLE, "cannot read " + audio, "", 1), usrTag);
                return;
            }
            order.ostTaskId = "DKHJQ" + System.currentTimeMillis() + SEQ.incrementAndGet();
            ORDERS.put(order.ostTaskId, order);
            RaAsrResult upload = new RaAsrResult();
            upload.ostTaskId = order.ostTaskId;
            upload.ostTaskStatus = "1";
            upload.ostTaskType = taskType;
            upload.originalDuration = order.originalDuration;
            upload.realDuration = order.realDuration;
            upload.taskEstimateTime = 200;
            answer(upload, null, usrTag);
        }, "sparkchain-raasr").start();
        return 0;
    }

    public int getResultOnceAsync(String orderId, Object usrTag) {
        if (orderId == null || orderId.isEmpty()) {
            return 18402;
        }
        RaAsrResult order = ORDERS.get(orderId);
        // Every fetch of a known order answers at once with the finished result (status 4 from
        // transcribe), and this stub never calls onProcess.
        new Thread(() -> answer(order, order == null ? new RaAsrError(ERROR_UNAVAILABLE, "no such order", orderId, 2) : null, usrTag),
                "sparkchain-raasr").start();
        return 0;
    }

    private void answer(RaAsrResult result, RaAsrError error, Object usrTag) {
        RAASRCallbacks cb = callbacks;
        if (cb != null && error != null) {
            cb.onError(error, usrTag);
        } else if (cb != null) {
            cb.onResult(result, usrTag);
        }
    }

    /** The finished order for the file's audio: one lattice entry per sentence heard. */
    static RaAsrResult transcribe(byte[] file) throws JSONException {
        int start = 0;
        if (file.length > 12 && new String(file, 0, 4).equals("RIFF")) {
            for (int at = 12; at + 8 <= file.length; ) {
                int size = (file[at + 4] & 0xFF) | (file[at + 5] & 0xFF) << 8 | (file[at + 6] & 0xFF) << 16 | (file[at + 7] & 0xFF) << 24;
                if (new String(file, at, 4).equals("data")) {
                    start = at + 8;
                    break;
                }
                at += 8 + size;
            }
        }
        int samples = (file.length - start) / 2;
        JSONArray lattice = new JSONArray();
        int begin = -1;
        int silent = 0;
        for (int i = 0; i <= samples; i++) {
            // A sample counts as quiet only when both of its bytes are zero. The words come from
            // SpeechPcm.Decoder, not from recognising the speech itself.
            boolean quiet = i == samples || (file[start + 2 * i] | file[start + 2 * i + 1]) == 0;
            if (!quiet && begin < 0) {
                begin = i;
            }
            silent = quiet ? silent + 1 : 0;
            if (begin >= 0 && (silent >= GAP_SAMPLES || i == samples)) {
                int end = i - silent + 1;
                SpeechPcm.Decoder decoder = new SpeechPcm.Decoder();
                byte[] part = new byte[(end - begin) * 2];
                System.arraycopy(file, start + begin * 2, part, 0, part.length);
                decoder.feed(part, part.length);
                JSONArray ws = new JSONArray();
                String heard = decoder.text().trim();
                Matcher word = WORD.matcher(heard.isEmpty() || heard.matches("(?s).*\\p{IsHan}\\W?") ? heard : heard + " ");
                while (word.find()) {
                    ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word.group()))));
                }
                JSONObject st = new JSONObject().put("bg", begin / SpeechPcm.SAMPLES_PER_MS).put("ed", end / SpeechPcm.SAMPLES_PER_MS)
                        .put("rt", new JSONArray().put(new JSONObject().put("ws", ws)));
                lattice.put(new JSONObject().put("json_1best", new JSONObject().put("st", st).toString()));
                begin = -1;
            }
        }
        RaAsrResult order = new RaAsrResult();
        order.ostTaskStatus = "4";
        order.orderResult = new JSONObject().put("lattice", lattice).toString();
        order.originalDuration = file.length;
        order.realDuration = samples / SpeechPcm.SAMPLES_PER_MS;
        order.taskEstimateTime = 3000;
        return order;
    }

    public static class RaAsrError {
        private final int code;
        private final String errMsg;
        private final String orderId;
        private final int failType;

        public RaAsrError(int code, String errMsg, String orderId, int failType) {
            this.code = code;
            this.errMsg = errMsg;
            this.orderId = orderId;
            this.failType = failType;
        }

        public int getCode() { return code; }

        public String getErrMsg() { return errMsg; }

        public String getOrderId() { return orderId; }

        public int getFailType() { return failType; }
    }

    public static class RaAsrResult {
        public int code;
        public String orderId;
        public String orderResult;
        public String ostTaskId;
        public String ostTaskStatus;
        public String ostTaskType;
        public String ostSid;
        public long originalDuration;
        public long realDuration;
        public int taskEstimateTime;

        public int getCode() { return code; }

        public String getOrderId() { return orderId; }

        public String getOrderResult() { return orderResult; }

        public String getOstTaskId() { return ostTaskId; }

        public String getOstTaskStatus() { return ostTaskStatus; }

        public String getOstTaskType() { return ostTaskType; }

        public String getOstSid() { return ostSid; }

        public long getOriginalDuration() { return originalDuration; }

        public long getRealDuration() { return realDuration; }

        public int getTaskEstimateTime() { return taskEstimateTime; }
    }
}
