package app.viewmodel;

import app.json.JsonType;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

/**
 * Type token for reading a List<ChatListItem> from JSON.
 */
class ChatListType extends JsonType<List<ChatListItem>> {
    public ChatListType() {
    }
}
