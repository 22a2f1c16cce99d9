/*
 * Type token for List<AIChatListItem>, which AIDrawModel.saveCache passes to JSON serialization.
 */
package app.speech2;

import typeinfo.TypeHolder;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class WriteTypeToken extends TypeHolder<List<AIChatListItem>> {



    // 用于将 AIChatListItem 对象列表写入缓存

    public WriteTypeToken() {
    }


}
