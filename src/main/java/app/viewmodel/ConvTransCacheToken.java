/*
 * Gson type token for List<ChatListItem>, used when loadCache reads the conversation cache.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import typeinfo.TypeHolder;

import java.util.List;

class ConvTransCacheToken extends TypeHolder<List<ChatListItem>> {
    public ConvTransCacheToken() {
    }
}
