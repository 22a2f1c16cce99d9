/*
 * One result from real-time recognition. The tag, sid, source language, recognised text and target
 * language are fixed at construction, while both states, the translation text and pid can be
 * changed afterwards, so the translation half of an existing result can be updated in place.
 */
package com.selviro.ai.data;

/**
 * One real-time recognition result: the recognised text (data) with its state (2 = final) and
 * language, and its translation (transData) with its own state and language. pid groups the
 * partial results of one sentence.
 */
public class RTASRData {
    private final String tag;
    private final String sid;
    private int dataState;
    private final String srcLang;
    private final String data;
    private int tranState;
    private final String transLang;
    private String transData;
    /**
     * Not taken by the constructor; stays null until setPid is called.
     */
    private String pid;

    /**
     * Takes every field except pid, in the order tag, sid, source state, language, text, then
     * translation state, language and text.
     */
    public RTASRData(String tag, String sid, int dataState, String srcLang, String data, int tranState, String transLang, String transData) {
        this.tag = tag;
        this.sid = sid;
        this.dataState = dataState;
        this.srcLang = srcLang;
        this.data = data;
        this.tranState = tranState;
        this.transLang = transLang;
        this.transData = transData;
    }

    public String getTag() { return tag; }

    public String getSid() { return sid; }

    public int getDataState() { return dataState; }

    /**
     * dataState can change though data is final, so a sentence can be marked final (2) without
     * replacing its text.
     */
    public void setDataState(int dataState) { this.dataState = dataState; }

    public String getSrcLang() { return srcLang; }

    public String getData() { return data; }

    public int getTranState() { return tranState; }

    public void setTranState(int tranState) { this.tranState = tranState; }

    public String getTransLang() { return transLang; }

    public String getTransData() { return transData; }

    /**
     * Translation text and its state change independently; setting one does not update the other.
     */
    public void setTransData(String transData) { this.transData = transData; }

    public String getPid() { return pid; }

    public void setPid(String pid) { this.pid = pid; }

    @Override
    public String toString() {
        // Prints pid as well, which is null for results that never had setPid called.
        return "RTASRData(tag=" + tag + ", sid=" + sid + ", dataState=" + dataState + ", srcLang=" + srcLang + ", data=" + data
                + ", tranState=" + tranState + ", transLang=" + transLang + ", transData=" + transData + ", pid=" + pid + ")";
    }
}
