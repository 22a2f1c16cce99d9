/*
 * Gson type token giving the generic type List<ChatListItem>, read through its type field.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import typeinfo.TypeHolder;

import java.util.List;

class ChatListTypeToken extends TypeHolder<List<ChatListItem>> {
    public ChatListTypeToken() {
    }
}
