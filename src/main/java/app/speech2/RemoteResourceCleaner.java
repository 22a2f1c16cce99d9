/*
 * Keeps image-chat items keyed by sid and pushes a snapshot to the attached view after every
 * change. notifyResult is the one write path: addMessage uses it, and so does chat, which answers
 * any non-empty prompt with the error text. The items persist to "ai_draw_cache" as JSON through
 * saveCache and loadCache, and clearChat empties both the memory and the cache.
 */
package app.speech2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selviro.ai.data.AIChatListItem;
import com.talvelia.audio.R;

import app.bridge.CallbackAdapter;
import app.core.AppContext;
import app.viewmodel.AsrDataObserver;
import util.JsonUtils;
import util.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The oversea drawing model: the same history and cache ("ai_draw_cache") as AIDrawModel, and a
 * finished download arrives through notifyResult. No image-generation endpoint is part of this
 * code, so a prompt is answered with the generate-error text under its tag.
 */
public final class RemoteResourceCleaner implements AiChatModel {
    /**
     * Insertion order is kept, and re-putting an existing sid keeps its place, so the list stays
     * oldest first.
     */
    public final LinkedHashMap<String, AIChatListItem> chatItems = new LinkedHashMap<>();
    public AsrDataObserver view;
    public volatile boolean busy;

    /** Stores (or replaces) the item under sid: type 1 with the image at path, else type 0 text. */
    public final void notifyResult(int type, Object sid, Object msg, String path) {
        AIChatListItem item = chatItems.get((String) sid);
        // The type argument is used only when a new item is created; the next lines set the type
        // again.
        if (item == null) {
            item = new AIChatListItem((String) sid, type, (String) msg);
        }
        item.setMsg((String) msg);
        // The type follows the path: an empty path gives 0 (text), any other path gives 1 (image).
        item.setType(TextUtils.isEmpty(path) ? 0 : 1);
        item.setFilePath(path);
        chatItems.put((String) sid, item);
        publish();
    }

    private void publish() {
        if (view != null) {
            // A new list is posted so observers get a snapshot; postValue may be called from any
            // thread.
            view.viewModel.cardData.postValue(new ArrayList<>(chatItems.values()));
        }
    }

    @Override
    public void addMessage(int type, String sid, String msg) {
        notifyResult(type, sid, msg, "");
    }

    @Override
    public synchronized boolean chat(String sid, String question) {
        // Returns false without any change while busy or for an empty question.
        if (busy || TextUtils.isEmpty(question)) {
            return false;
        }
        Logger2.error("AIDrawModelImplGpt", "no image generation service for: " + question);
        notifyResult(0, sid, AppContext.context.getString(R.string.ysai_generate_error_content), "");
        return true;
    }

    @Override
    public boolean isChatting() {
        return busy;
    }

    @Override
    public void saveCache() {
        ArrayList<AIChatListItem> list = new ArrayList<>(chatItems.values());
        // An empty history is not written, so it cannot overwrite the stored one.
        if (!list.isEmpty()) {
            CallbackAdapter.getInstance().putString2("ai_draw_cache", JsonUtils.gson.toJson(list, new WriteTypeToken().type));
        }
    }

    @Override
    public void loadCache() {
        String json = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("ai_draw_cache", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<AIChatListItem> list = JsonUtils.gson.fromJson(json, new ReadTypeToken().type);
        for (AIChatListItem item : list) {
            // Items are merged by sid into what is in memory; a stored item replaces one with the
            // same sid.
            chatItems.put(item.getSid(), item);
        }
        publish();
    }

    @Override
    public void clearChat() {
        chatItems.clear();
        // Writing an empty string makes the next loadCache find nothing.
        CallbackAdapter.getInstance().putString2("ai_draw_cache", "");
        publish();
    }

    @Override
    public void setListener(AsrDataObserver listener) {
        this.view = listener;
    }

    @Override
    public void stop() {
        // Only the busy flag is cleared; nothing else is cancelled.
        busy = false;
    }
}
