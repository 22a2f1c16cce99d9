/*
 * Subclasses TypeHolder with List<ChatListItem> as its fixed type argument.
 */
package app.viewmodel;

import typeinfo.TypeHolder;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ChatListHistoryType extends TypeHolder<List<ChatListItem>> {
    public ChatListHistoryType() {
    }
}
