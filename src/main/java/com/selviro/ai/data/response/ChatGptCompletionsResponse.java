package com.selviro.ai.data.response;

import com.selviro.ai.data.ChatGptMessages;

import java.util.List;

/** The answer of a chat-completions call: the candidate replies (choices), first one first. */
public class ChatGptCompletionsResponse {
    /**
     * Null until filled, so callers reading the first choice must check it.
     */
    private List<Choices> choices;

    public List<Choices> getChoices() {
        return choices;
    }

    @Override
    public String toString() {
        return "ChatGptCompletionsResponse(choices=" + choices + ")";
    }

    /**
     * One candidate reply; its only content is the message, read through getMessage and then the
     * message's getContent.
     */
    public static class Choices {
        private ChatGptMessages message;

        public ChatGptMessages getMessage() {
            return message;
        }

        @Override
        public String toString() {
            // Nests the message's own toString, so the role and content appear inside the choice.
            return "Choices(message=" + message + ")";
        }
    }
}
