/*
 * Subclassing fixes TypeHolder's type argument to List<AIChatListItem>, which stays readable at
 * runtime through the generic superclass.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;
import typeinfo.TypeHolder;

import java.util.List;

/**
 * AI聊天列表类型令牌
 * 继承自a_2类，用于保留泛型类型信息。
 */
class AiChatListTypeToken extends TypeHolder<List<AIChatListItem>> {
    public AiChatListTypeToken() {}
}
