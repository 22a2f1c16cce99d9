/*
 * Turns streamed RTASR speech data into chat list items, and through a second kind forwards
 * numeric values to the chat's history live data. Kind 0 keeps the owner's chatItemsById map keyed
 * by segment id and appends source text and translations as they arrive. After each change it
 * posts a fresh copy of the values, and when auto broadcast is on it starts text-to-speech for a
 * finished segment. Any other kind casts the result to Double.
 */
package app.viewmodel;

import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;
import app.speech.ConfigHolder;
import app.speech.TtsManager;
import app.speech.TtsManagerHolder;
import app.speech2.GenericResultCallback;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ConversationCallback implements GenericResultCallback {

    public final int kind;
    public final ChatViewModel owner;

    public ConversationCallback(ChatViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        int kind = this.kind;

        ChatViewModel owner = this.owner;
        String id;
        String mSrcText;
        String mSrcLang;
        String mTransText;
        String mTransLang;
        Role role;
        switch(kind) {
            case 0:
                RTASRData data = (RTASRData)result;
                // 从RTASR数据中提取唯一标识和文本内容
                id = data.getSid(); // 唯一标识
                mSrcText = data.getData(); // 原文
                mSrcLang = data.getSrcLang(); // 原文语言
                mTransText = data.getTransData();
                mTransLang = data.getTransLang();
                // Role.valueOf throws for a null tag or for a tag that names no Role constant, so
                // such data stops here.
                role = Role.valueOf(data.getTag());

                int dataState = data.getDataState();
                int tranState = data.getTranState();

                // A LinkedHashMap keeps items in the order their ids were first inserted, and
                // putting an existing id again does not move it.
                LinkedHashMap<String, ChatListItem> chatItemsById = owner.chatItemsById;

                // 只有当关键参数不为空且有有效文本时，才处理消息项
                if (!TextUtils.isEmpty(id) && role != null && (!TextUtils.isEmpty(mSrcText) || !TextUtils.isEmpty(mTransText) || dataState == 3)) {
                    // 原文（dataState=2）
                    if (dataState == 2) {
                        // 根据ID查找已存在的消息项
                        ChatListItem item = chatItemsById.get(id);
                        // Fragments with the same id are joined: a first source part "Hel"
                        // followed by "lo" leaves the item's source as "Hello".
                        if (item != null) {
                            // 已存在：追加原文内容
                            item.setSrc(item.getSrc() + mSrcText);
                        } else {
                            // 新消息：创建新的消息项
                            long currentTime = System.currentTimeMillis();
                            // A new item starts with an empty translation, which the translation
                            // branch below can fill in the same callback.
                            item = new ChatListItem(id, mSrcText, mSrcLang, "", mTransLang, role, currentTime);
                        }
                        // 更新消息到映射表
                        chatItemsById.put(id, item);
                        // 更新UI列表
                        owner.chatListLiveData.postValue(new ArrayList<>(chatItemsById.values()));
                    }

                    // 翻译数据（tranState=2），追加翻译内容
                    if (tranState == 2) {
                        // When dataState and tranState are both 2, the item created above is found
                        // here and its translation is appended.
                        ChatListItem item = chatItemsById.get(id);
                        if (item != null) {
                            // 已存在：追加翻译内容
                            item.setTrans(item.getTrans() + mTransText);
                        } else {
                            // 新消息：创建新的消息项
                            String filteredText = StringUtils.clean(mTransText);
                            // Only the first translation fragment of a new item goes through
                            // StringUtils.clean; later fragments are appended as given.
                            item = new ChatListItem(id, "", mSrcLang, filteredText, mTransLang, role, System.currentTimeMillis());
                        }
                        // 更新消息到映射表
                        chatItemsById.put(id, item);
                        // 更新UI列表
                        owner.chatListLiveData.postValue(new ArrayList<>(chatItemsById.values()));
                    }

                    // dataState=3 时播放翻译语音
                    if (dataState == 3 && ConfigHolder.instance.autoBroadcast) {
                        // Playback reads the accumulated translation from the map, not the text in
                        // this callback.
                        ChatListItem item = null;
                        // 如果ID不为空，尝试查找已存在的消息项
                        if (!TextUtils.isEmpty(id)) {
                            item = chatItemsById.get(id);
                        }
                        // 如果消息项存在，读取翻译内容
                        if (item != null) {
                            String translatedText = item.getTrans();
                            if (!StringUtils.isEmpty(translatedText)) {
                                // 使用全局TTS管理器播放
                                TtsManager ttsManager = TtsManagerHolder.ttsManager;

                                // 添加播放状态监听
                                ttsManager.addListener(new ChatPlayStateCallback(owner, item, 0));
                                // 开始播放
                                ttsManager.speakIfIdle("ConvTransViewModel", translatedText, item.getTransLang());
                            }
                        }
                    }
                }
                return;
            default:
                // Kind 1 and any other kind land here with a Double.
                Double stt = (Double)result;
                ChatViewModel chat = this.owner;
                // On the first value the history live data is created and a kind-1 instance is
                // registered as the repository's error listener; later values only post.
                if (chat.historyLiveData == null) {
                    chat.historyLiveData = new MutableLiveData();
                    chat.repository.setErrorListener(new ConversationCallback(chat, 1));
                }

                // postValue may be called off the main thread.
                chat.historyLiveData.postValue(stt);
                return;
        }
    }
}
