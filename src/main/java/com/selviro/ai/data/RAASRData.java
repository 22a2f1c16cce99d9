/*
 * A finished transcription: order id, duration, whole text and part list are fixed at
 * construction, and only the audio file path is set later. The nested part type pairs one sentence
 * with its start and end times, and toString prints the parts through their own toString.
 */
package com.selviro.ai.data;

import java.util.List;

/** A finished file transcription: its order, length (ms), whole text and timed parts. */
public class RAASRData {
    private final String orderId;
    private final long duration;
    private final String textData;
    /**
     * The list reference is stored as given and handed out as is by getPartDataList, so a change
     * made through either reference shows in both.
     */
    private final List<RAASRPartData> partDataList;
    /**
     * Not taken by the constructor; stays null until setAudioFilePath is called.
     */
    private String audioFilePath;

    public RAASRData(String orderId, long duration, String textData, List<RAASRPartData> partDataList) {
        this.orderId = orderId;
        this.duration = duration;
        this.textData = textData;
        this.partDataList = partDataList;
    }

    public String getOrderId() { return orderId; }

    public long getDuration() { return duration; }

    public String getTextData() { return textData; }

    public List<RAASRPartData> getPartDataList() { return partDataList; }

    public String getAudioFilePath() { return audioFilePath; }

    public void setAudioFilePath(String audioFilePath) { this.audioFilePath = audioFilePath; }

    @Override
    public String toString() {
        // Prints the whole part list inline, so output grows with the number of sentences.
        return "RAASRData(orderId=" + orderId + ", duration=" + duration + ", textData=" + textData
                + ", partDataList=" + partDataList + ", audioFilePath=" + audioFilePath + ")";
    }

    /** One sentence of the transcript with its start and end (ms). */
    public static class RAASRPartData {
        private final String data;
        private final long startTime;
        private final long endTime;

        /**
         * Keeps all three values as given; nothing checks that startTime is at most endTime.
         */
        public RAASRPartData(String data, long startTime, long endTime) {
            this.data = data;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getData() { return data; }

        public long getStartTime() { return startTime; }

        @Override
        public String toString() {
            return "RAASRPartData(data=" + data + ", startTime=" + startTime + ", endTime=" + endTime + ")";
        }
    }
}
