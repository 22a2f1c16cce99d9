package com.selviro.ai.data.request;

/** One paragraph of text sent for summarising; ws is its words. */
public class ParagraphInfo {

    private String ws;

    public String getWs() {
        return ws;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }
}
