// Stand-in for the iFlytek SparkChain SDK (not served): recorded-audio transcription. The cloud
// service cannot be reached here, so an upload or a result fetch is accepted and answered through
// the SDK's own error path (onError) on a worker thread; the settings are kept.
package com.iflytek.sparkchain.core.raasr;

public class RAASR {
    public static final int ERROR_UNAVAILABLE = 18400;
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
        fail("", 1, usrTag);
        return 0;
    }

    public int getResultOnceAsync(String orderId, Object usrTag) {
        if (orderId == null || orderId.isEmpty()) {
            return 18402;
        }
        fail(orderId, 2, usrTag);
        return 0;
    }

    private void fail(String orderId, int failType, Object usrTag) {
        new Thread(() -> {
            RAASRCallbacks cb = callbacks;
            if (cb != null) {
                cb.onError(new RaAsrError(ERROR_UNAVAILABLE, "SparkChain transcription service not available", orderId, failType), usrTag);
            }
        }, "sparkchain-raasr").start();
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
