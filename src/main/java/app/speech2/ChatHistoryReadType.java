/*
 * Supplies the List<AIChatListItem> Type that AiChatCall.reset() passes to JsonUtils.fromJson.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import typeinfo.TypeHolder;

class ChatHistoryReadType extends TypeHolder<List<AIChatListItem>> {
    public ChatHistoryReadType() {}
}
