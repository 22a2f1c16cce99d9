/*
 * Plain data holder for one call-transcription record: public, unvalidated fields for timing,
 * record type, tag, file path, the string payloads listData, textData, summaryData and
 * mindMapData, and langOur/langOther, plus a toString for logging.
 */
package com.selviro.ai.database.entity;

public class CallTransInfoEntity {
    public long callId;
    public String title;
    public int recordType;
    public long startTime;
    public long endTime;
    public long addTime;
    public long duration;

    public String tag;
    public String filePath;
    public String listData;
    public String textData;
    public String summaryData;

    public String mindMapData;

    public String langOur;
    public String langOther;

    @Override
    public String toString() {
        // callId is printed under the label id, and each string field is wrapped in single quotes,
        // so a null one prints as 'null'.
        return "CallTransInfoEntity{" +
                "id=" + callId +
                ", title='" + title + '\'' +
                ", recordType=" + recordType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", addTime=" + addTime +
                ", duration=" + duration +
                ", tag='" + tag + '\'' +
                ", filePath='" + filePath + '\'' +
                ", listData='" + listData + '\'' +
                ", textData='" + textData + '\'' +
                ", summaryData='" + summaryData + '\'' +
                ", mindMapData='" + mindMapData + '\'' +
                ", langOur='" + langOur + '\'' +
                ", langOther='" + langOther + '\'' +
                '}';
    }
}
