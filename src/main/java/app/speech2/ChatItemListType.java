package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Its b field supplies the List<AIChatListItem> Type used to read the chat cache.
 */
class ChatItemListType extends q8.a_2<List<AIChatListItem>> {
}
