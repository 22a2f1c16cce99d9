/*
 * Binds TypeHolder's type argument to List<ChatListItem> for use as a type token.
 */
package app.viewmodel;

import typeinfo.TypeHolder;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ChatListTypeToken2 extends TypeHolder<List<ChatListItem>> {

    public ChatListTypeToken2() {}
}
