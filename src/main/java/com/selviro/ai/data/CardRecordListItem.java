package com.selviro.ai.data;

/** One saved card recording in the card record list, with its tag. */
public class CardRecordListItem {
    private long id;
    private String title;
    private long addTime;
    private String tag;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public long getAddTime() { return addTime; }
    public void setAddTime(long addTime) { this.addTime = addTime; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
}
