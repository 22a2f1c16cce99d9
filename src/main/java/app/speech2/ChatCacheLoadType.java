/*
 * Carries the generic type List<AIChatListItem> for parsing the cached chat JSON.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import typeinfo.TypeHolder;

import java.util.List;

class ChatCacheLoadType extends TypeHolder<List<AIChatListItem>> {
    public ChatCacheLoadType() {}
}
