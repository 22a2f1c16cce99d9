package com.selviro.ai.data;

/** One timed sentence of a recording's transcript (time in ms from the start). */
public class RecordPartListItem {
    private final String id;
    private final String data;
    private final long time;

    public RecordPartListItem(String id, String data, long time) {
        this.id = id;
        this.data = data;
        this.time = time;
    }

    public String getId() { return id; }

    public String getData() { return data; }

    public long getTime() { return time; }

    @Override
    public String toString() {
        return "RecordPartListItem(id=" + id + ", data=" + data + ", time=" + time + ")";
    }
}
