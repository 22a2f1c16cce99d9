/*
 * Keeps chat messages keyed by sid and drives a text-generation model with five-turn window
 * memory. addItem joins streamed chunks for one sid into a single item, and each change pushes a
 * fresh copy of all items to messageListener. cancel writes the items as JSON under the
 * ai_chat_cache key, pause reads that key back and merges it, and resume wipes the model history,
 * the items and the stored key. chatting turns true when a question is sent, and here it returns
 * to false only when starting the request fails.
 */
package app.speech2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.SimpleLocation;

import app.bridge.CallbackAdapter;
import app.speech.ConfigHolder;
import app.viewmodel.TextObserver;
import util.JsonUtils;
import util.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * AI 聊天模型
 */
public final class AiChatModelImpl implements ChatRecordController {
    /**
     * Insertion-ordered, so the dispatched list follows the order in which each sid first
     * appeared; putting an existing sid again keeps its place.
     */
    public final LinkedHashMap<String, AIChatListItem> chatItems = new LinkedHashMap<>();
    public final LLM llm;

    public boolean chatting = false;
    public TextObserver messageListener;
    public TextObserver errorListener;

    public AiChatModelImpl() {
        LlmResultHandler callback = new LlmResultHandler(this);
        llm = LLMFactory.textGeneration(LLMConfig.builder()
                        .domain("generalv3.5").url("ws(s)://spark-api.xf-yun.com/v3.5/chat"),
                Memory.windowMemory(5));
        llm.registerLLMCallbacks(callback);
    }

    @Override
    public void addItem(int streamTag, String sid, String msg) {
        // A repeat sid appends to the stored text: stored "Hel" plus chunk "lo" gives "Hello", and
        // the item takes the newest streamTag.
        String message = msg;
        AIChatListItem item = chatItems.get(sid);
        if (item != null) {
            message = item.getMsg() + msg;
        }
        AIChatListItem chatListItem = new AIChatListItem(sid, streamTag, message);
        chatItems.put(sid, chatListItem);
        List<AIChatListItem> items = new ArrayList<>(chatItems.values());
        if (messageListener == null) return;
        messageListener.dispatch(items);
    }

    @Override
    public AIChatListItem findItem(String sid) {
        if (TextUtils.isEmpty(sid)) return null;
        return chatItems.get(sid);
    }

    @Override
    public synchronized boolean checkPermission(String sid, String question) {
        // Set before arun so isRecording already reports true while the request starts;
        // synchronized keeps two starts from interleaving.
        chatting = true;

        // the location text is built here but not passed on
        SimpleLocation value = ConfigHolder.instance.location;
        StringBuilder sb = new StringBuilder();
        sb.append(" 当前位置：").append(value.getAddressStr());

        int ret = llm.arun(question, sid);
        // A nonzero return means the request did not start.
        if (ret != 0) {
            Logger2.error("AIChatModelImplIf", "chat failed: " + ret);
            chatting = false;
            return false;
        }
        return true;
    }

    @Override
    public void cancel() {
        List<AIChatListItem> list = new ArrayList<>(chatItems.values());
        // With no items nothing is written, so an earlier saved cache is kept.
        if (list.isEmpty()) return;
        CallbackAdapter mmkv = CallbackAdapter.getInstance();
        Type type = new ChatCacheSaveType().type;
        String json = JsonUtils.mapper.toJson(list, type);
        mmkv.putString2("ai_chat_cache", json);
    }

    @Override
    public void pause() {
        CallbackAdapter mmkv = CallbackAdapter.getInstance();
        SharedPreferences sp = (SharedPreferences) mmkv.primary;
        String json = sp.getString("ai_chat_cache", "");
        // Missing or empty stored JSON leaves the items and the listener untouched; resume stores
        // exactly this empty value.
        if (TextUtils.isEmpty(json)) return;

        Type type = new ChatCacheLoadType().type;
        List<AIChatListItem> list = (List<AIChatListItem>) JsonUtils.mapper.fromJson(json, type);
        // Cached items merge into the current map; an sid already present is overwritten in place.
        for (AIChatListItem item : list) {
            chatItems.put(item.getSid(), item);
        }

        List<AIChatListItem> items = new ArrayList<>(chatItems.values());
        if (messageListener == null) return;
        messageListener.dispatch(items);
    }

    @Override
    public void resume() {
        if (llm != null) {
            llm.clearHistory();
        }
        chatItems.clear();

        CallbackAdapter mmkv = CallbackAdapter.getInstance();
        mmkv.putString2("ai_chat_cache", "");

        List<AIChatListItem> items = new ArrayList<>();
        if (messageListener == null) return;
        messageListener.dispatch(items);
    }

    @Override
    public void setListener(TextObserver listener) {
        messageListener = listener;
    }

    @Override
    public void removeListener(TextObserver listener) {
        errorListener = listener;
    }

    @Override
    public void reset() {
        if (llm != null) {
            llm.stop();
        }
    }

    @Override
    public boolean isRecording() {
        return chatting;
    }
}
