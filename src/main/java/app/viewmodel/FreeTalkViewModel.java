/*
 * Keeps the free-talk chat list as items indexed by id in an insertion-ordered synchronized map,
 * mirrors them into itemsLiveData as a list, and stores the list as JSON under the
 * "free_talk_cache" preference key. saveCache is what creates itemsLiveData and registers a
 * ChatStreamConsumer on the speech session, and loadCache posts to itemsLiveData without a null
 * check, so saveCache must run before loadCache or start. setItemPlaying also needs itemsLiveData.
 * The constructor picks the session mode from the server configuration, and onCleared stops the
 * session and shuts down its executors.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.bridge.CallbackAdapter;
import util.JsonUtils;
import app.speech.ConfigHolder;
import app.speech2.SpeechSession;

import com.selviro.ai.data.ChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class FreeTalkViewModel extends ViewModel {

    /**
     * Items loaded from the cache share their objects with the list posted by loadCache, so flags
     * set here through setItemPlaying change those same items.
     */
    public final Map<String, ChatListItem> itemsById = Collections.synchronizedMap(new LinkedHashMap<>());

    public MutableLiveData stageLiveData;

    public MutableLiveData loadingLiveData;

    public MutableLiveData itemsLiveData;

    public MutableLiveData selectedIdLiveData;

    public final SpeechSession worker;

    public FreeTalkViewModel() {
        // Mode 1 is used when the configuration flags a domestic server, mode 0 otherwise.
        if (ConfigHolder.instance.domesticServer) {
            worker = new SpeechSession(1);
        } else {
            worker = new SpeechSession(0);
        }
    }

    @Override
    public final void onCleared() {
        // The session is stopped before its executors shut down; timer may be null or already shut
        // down, hence the check, while worker.worker is shut down unconditionally.
        worker.stopSession();
        ExecutorService secondaryExecutor = worker.timer;
        if (secondaryExecutor != null && !secondaryExecutor.isShutdown()) {
            worker.timer.shutdown();
        }
        worker.worker.shutdown();
    }

    public void loadCache() {
        CallbackAdapter repository = CallbackAdapter.getInstance();
        // The empty default means an absent key leaves the list and map untouched.
        String cache = ((SharedPreferences) repository.primary).getString("free_talk_cache", "");
        if (!TextUtils.isEmpty(cache)) {
            Type type = new ChatListHistoryType().type;
            List<ChatListItem> list = (List<ChatListItem>) JsonUtils.converter.fromJson(cache, type);
            itemsLiveData.postValue(list);
            for (ChatListItem item : list) {
                // With duplicate ids the later item replaces the earlier one in the map, but the
                // posted list still holds both.
                itemsById.put(item.getId(), item);
            }
        }
    }

    /** FreeTalkActivity's name for loadCache: restores the saved talk once its LiveData exist. */
    public void start() {
        loadCache();
    }

    public void saveCache() {
        if (itemsLiveData == null) {
            itemsLiveData = new MutableLiveData();
            ChatStreamConsumer callback = new ChatStreamConsumer(this, 0);
            worker.setSourceListener(callback);
        }
        List<ChatListItem> list = (List<ChatListItem>) itemsLiveData.getValue();
        // A null or empty list writes nothing, so an earlier saved cache is kept.
        if (list != null && !list.isEmpty()) {
            CallbackAdapter repository = CallbackAdapter.getInstance();
            Type type = new ChatListType().type;
            String json = JsonUtils.converter.toJson(list, type);
            repository.putString2("free_talk_cache", json);
        }
    }

    /**
     * Synchronized so concurrent toggles post snapshots one at a time; an unknown or empty id is
     * ignored, and each accepted call posts a fresh copy of the map values in insertion order.
     */
    public synchronized void setItemPlaying(String itemId, boolean isPlaying) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        ChatListItem item = itemsById.get(itemId);
        if (item == null) {
            return;
        }
        item.setPlaying(isPlaying);
        itemsLiveData.postValue(new ArrayList<>(itemsById.values()));
    }
}
