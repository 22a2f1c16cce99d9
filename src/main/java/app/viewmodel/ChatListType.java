/*
 * A separate TypeHolder subclass whose fixed type argument is also List<ChatListItem>.
 */
package app.viewmodel;

import typeinfo.TypeHolder;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ChatListType extends TypeHolder<List<ChatListItem>> {
    public ChatListType() {
    }
}
