/*
 * Keeps an ordered chat history keyed by sid and sends chat requests to Azure chat completions.
 * Each change is pushed to the listener as a full list copy. The history can be saved to, restored
 * from or wiped from the ai_chat_cache preference as JSON. A request marks the model busy until
 * ChatCompletionCallback gets the reply, which it stores under the same sid as role 1.
 */
package app.speech2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import api.AzureClient;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import app.bridge.CallbackAdapter;
import app.viewmodel.TextObserver;
import util.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Chat model backed by the Azure chat completions API
 */
public final class AzureChatModel implements ChatRecordController {
    /**
     * Insertion order is the chat order; putting a new value under an existing key keeps that
     * key's old position.
     */
    public final LinkedHashMap history = new LinkedHashMap();
    public TextObserver listener, secondaryListener;
    public boolean busy = false;

    public final boolean isRecording() {
        return busy;
    }

    public final void reset() {
    }

    public final void cancel() {
        ArrayList list = new ArrayList(history.values());
        // An empty history is not written, so a previously saved cache stays as it was.
        if (list.isEmpty()) return;
        Type type = new ChatItemListType2().type;
        CallbackAdapter.getInstance().putString2("ai_chat_cache", JsonUtils.gson.toJson(list, type));
    }

    public final void pause() {
        String json = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("ai_chat_cache", "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new ChatItemListType().type;
            List list = (List) JsonUtils.gson.fromJson(json, type);
            // Restored items are merged by sid, so a cached item replaces any live item with the
            // same sid.
            for (Object item : list) {
                AIChatListItem chat = (AIChatListItem) item;
                history.put(chat.getSid(), chat);
            }
            list = new ArrayList(history.values());
            if (listener == null) return;
            listener.dispatch(list);
        }
    }

    public final void resume() {
        history.clear();
        CallbackAdapter.getInstance().putString2("ai_chat_cache", "");
        ArrayList list = new ArrayList();
        if (listener == null) return;
        listener.dispatch(list);
    }

    public final void setListener(TextObserver l) {
        this.listener = l;
    }

    public final void removeListener(TextObserver l) {
        // Stores the secondary listener, which ChatCompletionCallback calls with the sid of each
        // reply.
        this.secondaryListener = l;
    }

    public final AIChatListItem findItem(String sid) {
        if (TextUtils.isEmpty(sid)) return null;
        return (AIChatListItem) history.get(sid);
    }

    public final void addItem(int role, String id, String msg) {
        // A second call with the same id appends: Hel then lo leaves Hello under that id, still in
        // its first position.
        AIChatListItem item = (AIChatListItem) history.get(id);
        String text = msg;
        if (item != null) {
            text = item.getMsg() + msg;
        }
        
        AIChatListItem ai4item = new AIChatListItem(id, role, text);
        history.put(id, ai4item);
        ArrayList list = new ArrayList(history.values());
        if (listener == null) return;
        listener.dispatch(list);
    }

    public final synchronized boolean checkPermission(String sid, String text) {
        ArrayList messages = new ArrayList();
        ChatGptMessages sys = new ChatGptMessages("system", "You are a assistant.");
        ChatGptMessages userMsg = new ChatGptMessages("user", text);
        
        messages.add(sys);
        ArrayList vals = new ArrayList(history.values());
        int size = vals.size();
        // include at most the last 3 history items
        for (int i = Math.max(0, size - 3); i < size; i++) {
            AIChatListItem item = (AIChatListItem) vals.get(i);
            ChatGptMessages msg;
            if (item.getRole() == 0) {
                msg = new ChatGptMessages("user", item.getMsg());
            } else {
                msg = new ChatGptMessages("assistant", item.getMsg());
            }
            messages.add(msg);
        }
        
        // The new text goes last and is not added to history here.
        messages.add(userMsg);
        ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
        body.setMessages(messages);
        
        // busy stays true until the callback clears it; the method returns true at once without
        // waiting for the reply.
        busy = true;
        AzureClient.getInstance().chatCompletions("2024-02-15-preview", body)
            .enqueue(new ChatCompletionCallback(this, sid));
        
        return true;
    }
}
