package com.selviro.ai.database.entity;

/** One saved recording (table record_info): its transcript, summary and mind map as stored text. */
public class RecordInfoEntity {
    public long id;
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
    public String lang;
}
