/*
 * Callback contract for a chat list: a stop notification and selection of a chat item.
 */
package app.chat.adapter;

import com.selviro.ai.data.ChatListItem;

public interface ChatListCallback {

    void onStop();

    void onChatItemSelected(ChatListItem chatItem);
}
