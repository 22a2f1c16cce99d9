// Stand-in for the iFlytek SparkChain SDK (not served): one (partial) LLM answer.
package com.iflytek.sparkchain.core;

/**
 * One streamed part of an LLM answer; getTotalTokens adds the prompt and completion counts, which
 * LLM fills with word counts.
 */
public class LLMResult {
    private final String sid;
    private final String content;
    private final byte[] image;
    private final int status;
    private final int promptTokens;
    private final int completionTokens;

    public LLMResult(String sid, String content, byte[] image, int status, int promptTokens, int completionTokens) {
        this.sid = sid;
        this.content = content;
        this.image = image;
        this.status = status;
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
    }

    public String getSid() { return sid; }

    public String getContent() { return content; }

    public byte[] getImage() { return image; }

    /** 0 first, 1 middle, 2 last part of an answer. */
    public int getStatus() { return status; }

    public int getPromptTokens() { return promptTokens; }

    public int getCompletionTokens() { return completionTokens; }

    public int getTotalTokens() { return promptTokens + completionTokens; }
}
