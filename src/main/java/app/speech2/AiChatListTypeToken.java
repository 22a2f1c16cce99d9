package app.speech2;

import com.selviro.ai.data.AIChatListItem;
import q8.a_2;

import java.util.List;

/**
 * AI聊天列表类型令牌
 * 继承自a_2类，用于保留泛型类型信息。
 */
class AiChatListTypeToken extends a_2<List<AIChatListItem>> {
    /**
     * This subclass keeps List<AIChatListItem> readable at runtime through its generic superclass.
     */
    public AiChatListTypeToken() {}
}
