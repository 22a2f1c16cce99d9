/*
 * Carries the generic type List<AIChatListItem> for writing the chat cache as JSON.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import typeinfo.TypeHolder;

import java.util.List;

class ChatCacheSaveType extends TypeHolder<List<AIChatListItem>> {
    public ChatCacheSaveType() {}
}
