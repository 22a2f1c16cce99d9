/*
 * Keeps the voice translation chat list: a real-time speech engine chosen by the server config, an
 * id-keyed map of chat items, and LiveData for the list. restoreCache reads the JSON list saved
 * under voice_trans_cache, posts it and refills the map. saveCache creates cacheList and registers
 * the result listener on its first call, then writes the current list back. setPlaying flips one
 * item's flag and reposts every item in map order.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bridge.CallbackAdapter;
import app.speech.ConfigHolder;
import app.speech2.RtasrModelImpl;
import app.speech2.SpeechModel;
import util.JsonUtils;

import com.selviro.ai.data.ChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class VoiceTransViewModel extends ViewModel {
    public String voiceText;

    public final SpeechModel asrEngine;
    /** The same engine, as VoiceTranslationActivity names it. */
    public final SpeechModel translator;

    /**
     * Insertion order decides the order setPlaying reposts items in; putting an existing id
     * replaces the item but keeps its first position.
     */
    public final LinkedHashMap<String, ChatListItem> chatItems = new LinkedHashMap<>();

    public MutableLiveData playingData;
    public MutableLiveData listData;

    public MutableLiveData cacheList;

    public VoiceTransViewModel() {
        if (ConfigHolder.instance.domesticServer) {
            asrEngine = translator = new RtasrModelImpl(1);
            return;
        }
        asrEngine = translator = new RtasrModelImpl(0);
    }

    @Override
    public final void onCleared() {
        asrEngine.release();
    }

    public final void restoreCache() {
        // A missing key gives the empty default, which skips the restore entirely.
        String jsonList = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("voice_trans_cache", "");
        if (!TextUtils.isEmpty(jsonList)) {

            Type type = new ChatListSaveTypeToken().type;
            List<ChatListItem> chatListItems = JsonUtils.gson.fromJson(jsonList,type);
            // cacheList must already exist; only saveCache creates it, so saveCache has to run
            // before restoreCache.
            cacheList.postValue(chatListItems);

            // 同时填充 chatItems
            for (ChatListItem item : chatListItems) {
                // Restored items are stored by id, so a restored item replaces any item already
                // held under the same id.
                chatItems.put(item.getId(), item);
            }
        }
    }

    public final void saveCache() {
        // The listener is registered only on this first call, so results reach this view model
        // only after saveCache has run once.
        if(cacheList == null) {
            cacheList = new MutableLiveData();
            VoiceResultCallback callback = new VoiceResultCallback(this,0);
            asrEngine.setResultListener(callback);
        }
        // getValue returns the last value set; a value posted but not yet delivered on the main
        // thread is not seen here.
        List<ChatListItem> list = (List<ChatListItem>) cacheList.getValue();
        // A null or empty list is not written, so the previous cache stays in preferences.
        if(list != null && !list.isEmpty()) {
            CallbackAdapter.getInstance().putString2("voice_trans_cache",
                JsonUtils.gson.toJson(list,new ChatListCacheTypeToken().type));
        }
    }

    public final void setPlaying(String id, boolean playing) {
        if (!TextUtils.isEmpty(id)) {
            ChatListItem item = chatItems.get(id);
            if (item != null) {
                // The item is changed in place, and a new list object is posted so observers
                // receive a fresh value.
                item.setPlaying(playing);

                //触发UI刷新
                cacheList.postValue(new ArrayList<>(chatItems.values()));
            }
        }
    }
}
