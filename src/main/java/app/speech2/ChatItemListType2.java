package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatItemListType2 extends q8.a_2<List<AIChatListItem>> {
}
