/*
 * Gson type token for List<ChatListItem>, used when saveCache writes the conversation cache.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import typeinfo.TypeHolder;

import java.util.List;

class ConvChatListToken extends TypeHolder<List<ChatListItem>> {
    public ConvChatListToken() {
    }
}
