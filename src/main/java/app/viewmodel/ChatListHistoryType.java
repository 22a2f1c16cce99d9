package app.viewmodel;

import app.json.JsonType;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

/**
 * A second type token for the same List<ChatListItem> JSON shape.
 */
class ChatListHistoryType extends JsonType<List<ChatListItem>> {
    public ChatListHistoryType() {
    }
}
