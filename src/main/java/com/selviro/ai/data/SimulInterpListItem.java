/*
 * One sentence of an interpretation: id, sid, source language, time and duration are fixed at
 * construction, while the source text, translation and target language can be replaced afterwards.
 */
package com.selviro.ai.data;

/**
 * One sentence of a simultaneous interpretation: its number, source text and translation with
 * their languages, when it started and how long the session had run by then.
 */
public class SimulInterpListItem {
    private final int id;
    private final String sid;
    private String src;
    private String tran;
    private final String srcLang;
    /**
     * Unlike srcLang this is not final, so setTranLang can change the target language of a
     * sentence that already exists.
     */
    private String tranLang;
    private final long time;
    /**
     * Stored apart from time; the class never computes either value from the other.
     */
    private final long duration;

    /**
     * Arguments run id, sid, src, tran, srcLang, tranLang, time, duration: both texts come before
     * both languages, so the String pairs are easy to swap by mistake.
     */
    public SimulInterpListItem(int id, String sid, String src, String tran, String srcLang, String tranLang, long time, long duration) {
        this.id = id;
        this.sid = sid;
        this.src = src;
        this.tran = tran;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
        this.time = time;
        this.duration = duration;
    }

    public int getId() { return id; }

    public String getSid() { return sid; }

    public String getSrc() { return src; }

    public void setSrc(String src) { this.src = src; }

    public String getTran() { return tran; }

    public void setTran(String tran) { this.tran = tran; }

    public String getSrcLang() { return srcLang; }

    public String getTranLang() { return tranLang; }

    public void setTranLang(String tranLang) { this.tranLang = tranLang; }

    public long getTime() { return time; }

    public long getDuration() { return duration; }

    @Override
    public String toString() {
        return "SimulInterpListItem(id=" + id + ", sid=" + sid + ", src=" + src + ", tran=" + tran + ", srcLang=" + srcLang
                + ", tranLang=" + tranLang + ", time=" + time + ", duration=" + duration + ")";
    }
}
