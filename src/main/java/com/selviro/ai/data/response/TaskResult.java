/*
 * Holds a task's output as two strings: a full-text summary and a mind map. Gson fills them from
 * snake_case keys through the SerializedName annotations.
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

public class TaskResult {
    /**
     * Gson reads this field from the key full_text_summary; a reply that uses any other key name
     * leaves it null.
     */
    @SerializedName("full_text_summary")
    private String fullTextSummary;

    /**
     * Filled from mind_map; the content is kept as one opaque string and is not parsed here.
     */
    @SerializedName("mind_map")
    private String mindMap;

    public String getFullTextSummary() {
        return fullTextSummary;
    }

    public String getMindMap() {
        return mindMap;
    }

    public void setFullTextSummary(String fullTextSummary) {
        this.fullTextSummary = fullTextSummary;
    }

    public void setMindMap(String mindMap) {
        this.mindMap = mindMap;
    }

    @Override
    public String toString() {
        return "TaskResult{" +
                "fullTextSummary='" + fullTextSummary + '\'' +
                ", mindMap='" + mindMap + '\'' +
                '}';
    }
}
