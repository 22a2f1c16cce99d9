/*
 * Keeps the conversation-translation list in a LiveData plus an id-indexed map, and saves it to
 * SharedPreferences as JSON under conv_trans_cache. The speech model is chosen once in the
 * constructor and released in onCleared. saveCache is where chatListLiveData is created and the
 * model's result listener is attached. It must therefore run before loadCache or setItemPlaying,
 * which post to the list without a null check.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selviro.ai.data.ChatListItem;

import app.bridge.CallbackAdapter;
import app.speech.AppConfig;
import app.speech.ConfigHolder;
import app.speech2.RtasrModelImpl;
import app.speech2.SpeechModel;
import androidx.lifecycle.ViewModel;
import util.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 对话翻译页面 ViewModel，管理对话列表及其缓存。
 * <p>
 * 销毁时释放 repository 资源。
 */
public class ChatViewModel extends ViewModel {
    /**
     * Insertion-ordered, so setItemPlaying rebuilds the list in the order ids were first added; a
     * repeated id replaces the item but keeps its position.
     */
    public final LinkedHashMap<String, ChatListItem> chatItemsById = new LinkedHashMap<>();
    public final SpeechModel repository;
    public androidx.lifecycle.MutableLiveData chatListLiveData;
    public androidx.lifecycle.MutableLiveData historyLiveData;
    public androidx.lifecycle.MutableLiveData summaryLiveData;

    /**
     * 构造函数
     */
    public ChatViewModel() {
        AppConfig mc = ConfigHolder.instance;
        // The engine flag is read only at construction. Changing it later does not swap the
        // repository.
        if (mc.domesticServer) {
            repository = new RtasrModelImpl(1);
        } else {
            repository = new RtasrModelImpl(0);
        }
    }

    @Override
    public final void onCleared() {
        repository.release();
    }

    /**
     * 加载缓存数据
     */
    @SuppressWarnings("unchecked")
    public final void loadCache() {
        CallbackAdapter sp = CallbackAdapter.getInstance();
        // Defaults to an empty string, so a missing key and an empty value are both skipped.
        String cache = ((SharedPreferences) sp.primary).getString("conv_trans_cache", "");
        if (!TextUtils.isEmpty(cache)) {
            Type listType = new ConvTransCacheToken().type;
            // The decoded items are posted as-is and indexed by id, so setItemPlaying later
            // changes these same objects.
            List list = (List) JsonUtils.GSON.fromJson(cache, listType);
            chatListLiveData.postValue(list);
            for (ChatListItem i : (List<ChatListItem>) list) {
                chatItemsById.put(i.getId(), i);
            }
        }
    }

    /**
     * 初始化列表监听并保存缓存数据
     */
    public final void saveCache() {
        // The first call creates the LiveData and registers a ConversationCallback with kind 0 on
        // the repository; later calls skip this, so the listener is attached only once.
        if (chatListLiveData == null) {
            chatListLiveData = new androidx.lifecycle.MutableLiveData();
            ConversationCallback callback = new ConversationCallback(this, 0);
            repository.setResultListener(callback);
        }
        List data = (List) chatListLiveData.getValue();
        // Nothing is written for a null or empty list, so an earlier saved cache survives.
        if (data == null || data.isEmpty()) {
            return;
        }
        CallbackAdapter sp = CallbackAdapter.getInstance();
        Type listType = new ConvChatListToken().type;
        String cache = JsonUtils.GSON.toJson(data, listType);
        sp.putString2("conv_trans_cache", cache);
    }

    /**
     * 设置播放状态
     */
    public final void setItemPlaying(String id, boolean isPlaying) {
        // Empty ids and ids missing from the map are ignored without posting.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ChatListItem item = chatItemsById.get(id);
        if (item != null) {
            item.setPlaying(isPlaying);
            // Posts a fresh list of the map values, so observers get a new list object each time
            // even though the items themselves are shared and changed in place.
            List<ChatListItem> list = new ArrayList<>(chatItemsById.values());
            chatListLiveData.postValue(list);
        }
    }
}
