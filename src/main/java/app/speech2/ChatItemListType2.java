/*
 * Carries the List<AIChatListItem> type that cancel() uses for JSON.
 */
package app.speech2;

import typeinfo.TypeHolder;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatItemListType2 extends TypeHolder<List<AIChatListItem>> {
}
