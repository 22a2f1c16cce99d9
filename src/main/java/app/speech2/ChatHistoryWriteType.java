package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import app.reflect.TypeCapture;

/**
 * Captures List<AIChatListItem> as a Type for writing the chat cache JSON.
 */
class ChatHistoryWriteType extends TypeCapture<List<AIChatListItem>> {
    public ChatHistoryWriteType() {}
}
