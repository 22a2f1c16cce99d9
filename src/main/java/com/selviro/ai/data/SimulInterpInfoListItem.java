/*
 * Mutable record of one saved interpretation session, filled field by field through setters;
 * numbers start at 0 and strings at null until set.
 */
package com.selviro.ai.data;

/** One saved simultaneous interpretation session in its list. */
public class SimulInterpInfoListItem {
    private long id;
    private String title;
    /**
     * Source and target language strings are kept in whatever form the caller supplies.
     */
    private String srcLanguage;
    private String tranLanguage;
    /**
     * Start and end are stored as given; nothing checks that end follows start or derives a length
     * from them.
     */
    private long startTime;
    private long endTime;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSrcLanguage() { return srcLanguage; }
    public void setSrcLanguage(String srcLanguage) { this.srcLanguage = srcLanguage; }
    public String getTranLanguage() { return tranLanguage; }
    public void setTranLanguage(String tranLanguage) { this.tranLanguage = tranLanguage; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
}
