package com.selviro.ai.data.request;

import java.util.List;

/** The body of a text-summary request: the language and the paragraphs. */
public class IflyTextSummaryRequest {

    private final String lang;
    private final List<ParagraphInfo> paragraphs;

    public IflyTextSummaryRequest(String lang, List<ParagraphInfo> paragraphs) {
        this.lang = lang;
        this.paragraphs = paragraphs;
    }

    public String getLang() {
        return lang;
    }

    public List<ParagraphInfo> getParagraphs() {
        return paragraphs;
    }
}
