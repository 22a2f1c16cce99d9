package com.selviro.ai.data.request;

import com.selviro.ai.data.ChatGptMessages;

import java.util.List;

/** The body of an Azure OpenAI chat-completions request: the conversation so far. */
public class ChatCompletionsAzureRequestBody {

    private List<ChatGptMessages> messages;

    public List<ChatGptMessages> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatGptMessages> messages) {
        this.messages = messages;
    }
}
