/*
 * Runs an image-understanding chat through a SparkChain LLM and keeps the conversation as an
 * insertion-ordered map of list items. startChat refuses to start while a session runs. It sends
 * text, plus the image when hasTextToIntent, through arun under a tag, then adds the user's image
 * and message items. Success adds a placeholder reply under that tag; failure adds an error item
 * and clears sessionRunning. updateItemStatus builds each reply item and publishes both the item
 * and the whole list. onCleared detaches and stops the LLM, then ends playback.
 */
package app.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import app.dispatch.TaskRunnable;
import app.dispatch2.BindCallback;
import app.speech.TtsManagerHolder;
import app.speech2.AsrSession;
import app.speech2.LlmCallback;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.talvelia.audio.R;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import util.Logger2;
import app.toast.ToastUtil;
import app.format.FileNames;
import app.locale.LocaleHelper;
import app.core.AppContext;
import app.dispatch4.LoginTypeUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ImageUnderstandingViewModel extends androidx.lifecycle.ViewModel {
    /**
     * startChat sets this flag and clears it only on failure. After a successful start, every
     * later startChat is refused until the flag is reset.
     */
    public volatile boolean sessionRunning = false;

    public static final int DEFAULT_TYPE = 0;

    // LiveData
    public androidx.lifecycle.MutableLiveData errorLiveData;
    public androidx.lifecycle.MutableLiveData itemsLiveData;
    public androidx.lifecycle.MutableLiveData itemUpdateLiveData;
    public androidx.lifecycle.MutableLiveData statusLiveData;
    public androidx.lifecycle.MutableLiveData playingLiveData;

    // LinkedHashMap 保持插入顺序,查询O(1)
    public final LinkedHashMap items = new LinkedHashMap<>();

    // LLM
    public final BindCallback llmHolder;
    public final Context context;
    public final AsrSession taskRunner;

    public void cancelAll() { taskRunner.restart(); }

    // Playback
    public volatile PlaybackListener playbackListener = null;


    public final Object lock = new Object();
    /**
     * Same protocol as AIChatViewModel.stopPlayback. The current listener is ended under the lock
     * and the task is handed to the TTS manager; with nothing playing, the task runs directly.
     */
    public void stopPlayback(TaskRunnable task) {
        synchronized (lock) {
            if (playbackListener != null) {
                PlaybackListener listener = playbackListener;
                Logger2.debug("h", "stopPlay--->" + listener.itemId);
                listener.onPlayEnd("h");
                TtsManagerHolder.manager.postRunnable(task);
                this.playbackListener = null;
            } else if (task != null) {
                task.run();
            }
        }
    }

    @Override
    public final void onCleared() {
        // The holder is detached from this view model and the LLM is stopped and dropped. The
        // holder then reports no configured LLM.
        BindCallback holder = llmHolder;
        holder.owner = null;
        LLM llm = (LLM) holder.llm;
        if (llm != null) {
            llm.stop();
            holder.llm = null;
        }
        stopPlayback(null);
    }

    public ImageUnderstandingViewModel() {
        BindCallback holder = new BindCallback(25, false);
        LlmCallback callback = new LlmCallback(holder);
        // Replies are capped at 2048 tokens, and a window memory of 5 carries recent turns into
        // text-only requests.
        LLM llm = LLMFactory.imageUnderstanding(LLMConfig.builder().maxToken(2048), Memory.windowMemory(5));
        holder.llm = llm;
        llm.registerLLMCallbacks(callback);
        this.llmHolder = holder;

        this.context = AppContext.context;
        this.taskRunner = new AsrSession(0);
        // owner is set last, after the LLM and its callback are wired up in the holder.
        this.llmHolder.owner = this;
    }

    /**
     * Streamed text is appended to the existing item unless that item has status 2, in which case
     * it is replaced. Example: placeholder "generating" with status 2 under tag T. A chunk "Hel"
     * with any other status replaces it with "Hel". A next chunk "lo" then gives "Hello".
     */
    public final void updateItemStatus(int status, String id, String msg) {
        AIChatImageUnderstandingListItem oldItem =
                (AIChatImageUnderstandingListItem) items.get(id);

        // 追加流式内容
        if (oldItem != null && oldItem.getStatus() != 2) {
            msg = oldItem.getMsg() + msg;
        }

        // Reply items use 1 as the second constructor argument, while user items in startChat use
        // 0.
        AIChatImageUnderstandingListItem newItem =
                new AIChatImageUnderstandingListItem(id, 1, msg);
        newItem.setType(DEFAULT_TYPE);
        newItem.setStatus(status);
        items.put(id, newItem);

        if (itemUpdateLiveData == null) itemUpdateLiveData = new androidx.lifecycle.MutableLiveData();
        itemUpdateLiveData.postValue(newItem);
        notifyItemsChanged();
    }

    public final void notifyItemsChanged() {
        // Copies the values into a new list, so observers get a snapshot that later map changes do
        // not alter.
        ArrayList list = new ArrayList(items.values());
        if (itemsLiveData == null) itemsLiveData = new androidx.lifecycle.MutableLiveData();
        itemsLiveData.postValue(list);
    }

    /**
     * Returns null for missing or empty data and for any exception during decoding or saving.
     * Undecodable bytes, for example, make decodeByteArray return null, and getWidth then throws.
     */
    public final String saveImageToLocal(String id, byte[] imageData) {
        if (imageData == null || imageData.length == 0) return null;
        try {
            Bitmap original = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            Bitmap scaled = Bitmap.createScaledBitmap(original, original.getWidth(), original.getHeight(), false);
            return LocaleHelper.saveBitmap(id, scaled, context);
        } catch (Exception e) {
            Logger2.error("h", "saveImageToLocal error:" + e.getMessage());
            return null;
        }
    }

    public final boolean startChat(String input, boolean hasTextToIntent, boolean hasImage, byte[] imageData) {
        if (sessionRunning) {
            Logger2.error("h", "session not finished");
            ToastUtil.show(context, context.getString(R.string.ysai_ai_running_tip));
            return false;
        }
        // Empty input returns false before sessionRunning is set or any item is added.
        if (TextUtils.isEmpty(input)) return false;

        if (hasTextToIntent) {
            // 4194304 bytes is 4 × 1024 × 1024. The limit is checked only when the image path is
            // used.
            if (imageData != null && imageData.length > 4194304L) {
                Logger2.error("h", "The image exceeds the maximum limit by 4M");
                return false; // 图片过大被拦截
            }
        }

        // The tag is the current millisecond time plus 1 plus the input's hash. It keys the reply
        // item and is passed to arun, so results can be matched to that item.
        String tag = String.valueOf(System.currentTimeMillis() + 1 + input.hashCode());
        sessionRunning = true;

        BindCallback holder = llmHolder;
        Integer failCode = -1;
        Pair result;
        // With no LLM, the request fails with code -1, but the user's message and an error item
        // are still added below.
        if ((LLM) holder.llm == null) {
            Logger2.error("a", "startChat failed,please setLLMConfig before!");
            result = new Pair<>(Boolean.FALSE, failCode);
        } else {
            boolean empty = TextUtils.isEmpty(input);
            // valid is 0 only when the image path is requested without image data. That case also
            // fails with -1.
            int valid = hasTextToIntent && (imageData == null || imageData.length <= 0) ? 0 : 1;
            if (!empty && valid != 0) {
                Logger2.debug("a",
                        LoginTypeUtil.concat("startChat \u7528\u6237\u8f93\u5165\uff1a", input, " \u56fe\u7247\u5927\u5c0f\uff1a")
                        .append(imageData == null ? null : Integer.valueOf(imageData.length)).toString());
                int ret;
                // The image path clears history first, so an image question carries no earlier
                // turns. The text path keeps the window memory.
                if (hasTextToIntent) {
                    ((LLM) holder.llm).clearHistory();
                    ret = ((LLM) holder.llm).arun(input, imageData, tag);
                } else {
                    ret = ((LLM) holder.llm).arun(input, tag);
                }
                // arun returning 0 is the only result treated as success. Any other value becomes
                // the error code.
                boolean ok = ret == 0;
                Logger2.debug("a", "startChat ret:" + ret + " isSuccess:" + ok + "usrTag:" + tag);
                result = new Pair<>(ok, ret);
            } else {
                Logger2.error("a", "startChat failed, input is null");
                result = new Pair<>(Boolean.FALSE, failCode);
            }
        }
        boolean success = (Boolean) result.first;
        int errCode = (Integer) result.second;

        // timeId is computed separately from tag, without the +1. It names the saved image file
        // and keys the user items as timeId_img and timeId_msg.
        String timeId = String.valueOf(System.currentTimeMillis() + input.hashCode());
        String userTagImg = FileNames.concat(timeId, "_img");
        String userTagMsg = FileNames.concat(timeId, "_msg");

        // 添加用户图片
        if (hasTextToIntent && hasImage) {
            String path = saveImageToLocal(timeId, imageData);
            AIChatImageUnderstandingListItem imgItem = new AIChatImageUnderstandingListItem(userTagImg, 0);
            imgItem.setType(1);
            imgItem.setFilePath(path);
            items.put(userTagImg, imgItem);
            if (itemUpdateLiveData == null) itemUpdateLiveData = new androidx.lifecycle.MutableLiveData();
            itemUpdateLiveData.postValue(imgItem);
            notifyItemsChanged();
            Logger2.debug("h", "addUserImage saveImageToLocal--->userTagImg: " + userTagImg + " path:" + path);
        }

        // 添加用户消息
        AIChatImageUnderstandingListItem msgItem = new AIChatImageUnderstandingListItem(userTagMsg, 0, input);
        msgItem.setType(DEFAULT_TYPE);
        items.put(userTagMsg, msgItem);
        if (itemUpdateLiveData == null) itemUpdateLiveData = new androidx.lifecycle.MutableLiveData();
        itemUpdateLiveData.postValue(msgItem);
        notifyItemsChanged();

        if (success) {
            // The placeholder has status 2, so the first streamed chunk for this tag replaces it
            // instead of being appended.
            updateItemStatus(2, tag, context.getString(R.string.ysai_generating_content));
        } else {
            sessionRunning = false;
            updateItemStatus(2, tag, "Error:" + errCode);
        }
        return success;
    }

    /** Stops the running recognition (the handlers' name for cancelAll). */
    public void stopSession() {
        cancelAll();
    }
}
