/*
 * Runs a voice chat call with a language model. pause() starts the call: it configures the audio
 * route, starts and binds AudioRecordService, and posts a delayed task. start() and release()
 * unmute and mute recording on that service, and stop() tears it all down again. State is shared
 * through the flags calling, connected, llmPending and serviceBound, and through history, which
 * addChatItem grows and pushes to uiListener. start() and release() use recordService without a
 * null check, so it must be assigned before either runs.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.service.AudioRecordService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.bridge.ApiCall;
import app.bridge.CallbackAdapter;
import app.core.AppContext;
import app.fragment.ConnectionView;
import app.speech.TtsManagerHolder;
import app.task.DeferredTask;
import util.AudioRouteUtil;
import util.JsonUtils;
import util.Logger2;
import app.core.MainThread;
import app.viewmodel.ViewObserver;

public final class AiChatCall implements AudioRecognitionModel {

    public ViewObserver uiListener;
    public ViewObserver stateListener;
    public RTASR rtasr;
    public AudioRecordService recordService;
    public ApiCall llmCall;
    public ConnectionView llmCallback;
    /**
     * pause() uses this flag as its only guard against a second start; in the code shown, only
     * stop() clears it.
     */
    public volatile boolean calling = false;
    public volatile boolean connected = false;
    /**
     * Raw list of AIChatListItem entries that is never replaced, so the list handed to uiListener
     * is the same object that later additions change.
     */
    public final ArrayList history = new ArrayList();
    public final boolean recordEnabled = true;

    public boolean llmPending = false;
    public final String language = "cn";
    public boolean serviceBound = false;
    public final AudioServiceConnection serviceConnection = new AudioServiceConnection(this, 1);
    public final Context context = AppContext.context;

    public AiChatCall() {
    }

    /**
     * Gives the item a fresh random UUID as its id and appends it, then dispatches the whole
     * history list, not just the new item, to uiListener when one is set.
     */
    public static void addChatItem(AiChatCall chat, int type, String content) {
        AIChatListItem item = new AIChatListItem(UUID.randomUUID().toString(), type, content);
        ArrayList items = chat.history;
        items.add(item);
        if (items != null) {
            ViewObserver observer = chat.uiListener;
            if (observer != null) {
                observer.dispatch(items);
            }
        }
    }


    /**
     * The pending LLM call is cancelled first. The service is unbound only if it was bound, then
     * stopped. After that the TTS listener is cleared and RTASR stopped. calling is cleared.
     */
    @Override
    public final void stop() {
        Context ctx = this.context;
        // cancelPendingLlm also resets llmPending to false, even when there was no call to cancel.
        cancelPendingLlm();

        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the serviceBound check.
        if (serviceBound) {
            ctx.unbindService(serviceConnection);
            serviceBound = false;
        }
        ctx.stopService(new Intent(ctx, AudioRecordService.class));

        TtsManagerHolder.INSTANCE.setListener(null);
        if (rtasr != null) {
            rtasr.stop();
        }
        connected = false;
        // Clearing calling is what lets a later pause() start a new call.
        calling = false;

    }

    @Override
    public final void setListener(ViewObserver listener) {
        this.uiListener = listener;
    }



    @Override
    public final void reset() {

        // A missing key gives the empty default, which leaves cached as an empty list.
        String json = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("ai_chat_cache", "");
        List<AIChatListItem> cached = new ArrayList();
        if (!TextUtils.isEmpty(json)) {
            Type type = new ChatHistoryReadType().type;
            cached = (List<AIChatListItem>) JsonUtils.INSTANCE.fromJson(json, type);
        }
        // Saved entries stay first and the current history follows; history itself is not cleared,
        // so two reset() calls write the same items into the cache twice.
        cached.addAll(this.history);
        Type writeType = new ChatHistoryWriteType().type;
        // The whole merged list is written back under the same key, replacing the previous JSON.
        CallbackAdapter.getInstance().putString2("ai_chat_cache", JsonUtils.INSTANCE.toJson(cached, writeType));
    }

    @Override
    public final void setAudioListener(ConnectionView listener) {
        this.llmCallback = listener;
    }

    @Override
    public final void setStateListener(ViewObserver listener) {
        this.stateListener = listener;
    }

    public final void cancelPendingLlm() {
        ApiCall call = this.llmCall;
        // The isCanceled check keeps an already cancelled call from being cancelled and logged
        // again.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            Logger2.debug("AIChatCallModelImpl", "Cancelled current LLM call");
        }
        this.llmPending = false;
    }

    @Override
    public final void start() {
        // Throws NullPointerException if recordService has not been assigned yet.
        this.recordService.unMuteRecording();
    }

    @Override
    public final void pause() {
        Logger2.debug("AIChatCallModelImpl", "startAICall");
        // A second pause() while a call is running only logs a warning and restarts nothing.
        if (this.calling) {
            Logger2.warn("AIChatCallModelImpl", "startAICall isAiCall:" + this.calling);
        } else {
            // Set before any service work, so a call that arrives in the meantime stops at the
            // check above.
            this.calling = true;
            AudioRouteUtil.configure(this.context);
            Context ctx = this.context;
            Intent intent = new Intent(ctx, AudioRecordService.class);
            ctx.startService(intent);
            // Flag 1 is Context.BIND_AUTO_CREATE. The service was started first, so it keeps
            // running until stop() calls stopService, not only while it is bound.
            ctx.bindService(intent, this.serviceConnection, 1);
            // Posts a DeferredTask of kind 19 for this object to the main thread, to run 500 ms
            // later.
            MainThread.INSTANCE.postDelayed(new DeferredTask(19, this), 500L);
        }
    }

    @Override
    public final void release() {
        this.recordService.muteRecording();
    }

}
