package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import app.reflect.TypeCapture;

/**
 * Captures List<AIChatListItem> as a Type for reading the chat cache JSON.
 */
class ChatHistoryReadType extends TypeCapture<List<AIChatListItem>> {
    public ChatHistoryReadType() {}
}
