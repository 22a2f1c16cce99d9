/*
 * Immutable role and content pair: both fields are fixed at construction and toString prints them
 * both.
 */
package com.selviro.ai.data;

/** One chat-completion message: role ("system", "user", "assistant") and content. */
public class ChatGptMessages {
    private final String role;
    private final String content;

    /**
     * Stores both values as given; nothing rejects null or an unexpected role string.
     */
    public ChatGptMessages(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() { return role; }

    public String getContent() { return content; }

    @Override
    public String toString() {
        return "ChatGptMessages(role=" + role + ", content=" + content + ")";
    }
}
