/*
 * Type token for List<AIChatListItem>, which AIDrawModel.loadCache passes to JSON parsing.
 */
package app.speech2;

import typeinfo.TypeHolder;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ReadTypeToken extends TypeHolder<List<AIChatListItem>> {


    // 用于从缓存中读取 AIChatListItem 对象列表

    public ReadTypeToken() {
    }


}
