/*
 * Subclass that fixes TypeHolder's argument as List<AIChatListItem>, so the full generic type is
 * kept in class metadata.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;
import typeinfo.TypeHolder;

import java.util.List;

/**
 * AI聊天列表类型令牌
 * 继承自a_2类，用于保留泛型类型信息。
 */
class AiChatListTypeTokenAlt extends TypeHolder<List<AIChatListItem>> {
    public AiChatListTypeTokenAlt() {}
}
