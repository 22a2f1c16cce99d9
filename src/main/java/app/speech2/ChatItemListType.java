/*
 * Carries the List<AIChatListItem> type that pause() hands to Gson.
 */
package app.speech2;

import typeinfo.TypeHolder;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatItemListType extends TypeHolder<List<AIChatListItem>> {
}
