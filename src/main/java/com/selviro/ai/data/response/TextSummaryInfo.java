/*
 * Holds a text summary as one string plus a list of highlight strings, with plain accessors.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class TextSummaryInfo {
    private String summary;
    /**
     * Null until set, so callers should not assume an empty list; toString prints it in bracket
     * form through the list's own toString.
     */
    private List<String> highlights;

    public List<String> getHighlights() {
        return highlights;
    }

    public String getSummary() {
        return summary;
    }

    public void setHighlights(List<String> highlights) {
        this.highlights = highlights;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return "TextSummaryInfo{" +
                "summary='" + summary + '\'' +
                ", highlights=" + highlights +
                '}';
    }
}
