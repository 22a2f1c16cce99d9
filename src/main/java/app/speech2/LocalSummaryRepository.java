/*
 * Runs one voice-call session at a time. pause() sets up the audio route, the recording service,
 * the language model and the recogniser; stop() tears down the same pieces and restores the route.
 * Recogniser callbacks turn each final sentence into a chat item and, when no answer is streaming,
 * into a model request. start() and release() unmute and mute the bound service. reset() merges
 * this call's items into the stored chat history. The flags callActive, asrRunning and llmRunning
 * gate each step, and the observers set through the setters receive the history.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.service.AudioRecordService;

import app.bridge.CallbackAdapter;
import app.core.AppContext;
import app.fragment.ConnectionView;
import app.speech.ConfigHolder;
import app.speech.TtsManagerHolder;
import app.viewmodel.ViewObserver;
import util.AudioRouteUtil;
import util.JsonUtils;
import util.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The hands-free AI voice call on the iFlytek engines (the non-oversea counterpart of AiChatCall):
 * AudioRecordService records, its audio reaches rtasr (through the service listener) while
 * asrRunning, every final sentence goes to the LLM, and AIChatCallbacks speaks and stores the
 * streamed answer.
 */
public final class LocalSummaryRepository implements AudioRecognitionModel, RTASRCallbacks {
    public ViewObserver uiObserver;
    public ViewObserver stateObserver;
    public ConnectionView callView;
    public RTASR rtasr;
    public LLM llm;
    public AudioRecordService audioService;
    public boolean serviceBound;
    /**
     * Volatile because these flags are written by one callback or method and read by others.
     */
    public volatile boolean callActive;
    public volatile boolean asrRunning;
    public volatile boolean asrPaused;
    public volatile boolean llmRunning;
    public boolean ttsEnabled = true;
    /**
     * Passed to the recogniser as its language before it starts.
     */
    public final String ttsLanguage = "cn";
    /**
     * Both buffers are emptied before each new model request, so one answer's text does not run
     * into the next.
     */
    public final StringBuilder phraseBuffer = new StringBuilder();
    public final StringBuilder localBuffer = new StringBuilder();
    /**
     * Every item shown during this call; reset() appends it to the stored history.
     */
    public final ArrayList history = new ArrayList();
    public final AudioServiceConnection serviceConnection = new AudioServiceConnection(this, 0);
    public final Context context = AppContext.context;

    /** Adds an item with a random id and pushes the whole history to the UI observer. */
    public static void addChatItem(LocalSummaryRepository call, int type, String content) {
        call.history.add(new AIChatListItem(UUID.randomUUID().toString(), type, content));
        if (call.uiObserver != null) {
            // The whole list is sent on each add, not just the new item.
            call.uiObserver.dispatch(call.history);
        }
    }

    /** Starts the call once: the recording service, the recogniser and the language model. */
    @Override
    public void pause() {
        // A second start while a call is active only logs a warning and returns.
        if (callActive) {
            Logger2.warn("AIChatCallModelImpl", "startAICall already running");
            return;
        }
        callActive = true;
        // Routing is set before recording starts and undone by AudioRouteUtil.restore in stop().
        AudioRouteUtil.configure(context);
        Intent intent = new Intent(context, AudioRecordService.class);
        // The service is both started and bound, so stop() must unbind and also stop it.
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The model keeps a window of the last five turns as its memory.
        llm = LLMFactory.textGeneration(LLMConfig.builder().domain("generalv3.5").url("ws(s)://spark-api.xf-yun.com/v3.5/chat"),
                Memory.windowMemory(5));
        llm.registerLLMCallbacks(new AIChatCallbacks(this));
        // The recogniser key depends on whether the domestic server is configured.
        rtasr = new RTASR(Key.getIflyRtasrKey(ConfigHolder.config.domesticServer));
        rtasr.registerCallbacks(this);
        rtasr.lang(ttsLanguage);
        int ret = rtasr.start("AIChatCallModelImpl");
        // Only a return of 0 counts as started; otherwise asrRunning stays false while the service
        // still records.
        asrRunning = ret == 0;
        Logger2.debug("AIChatCallModelImpl", "rtasr start ret: " + ret);
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object usrTag) {
        String text = result.getData();
        // Only final results (status 2) with text are used; partial results, for example status 1,
        // are dropped.
        if (result.getStatus() != 2 || TextUtils.isEmpty(text)) {
            return;
        }
        addChatItem(this, 0, text);
        // One model request at a time: a sentence said while an answer streams is shown but not
        // sent.
        if (llmRunning || llm == null) {
            return;
        }
        llmRunning = true;
        phraseBuffer.setLength(0);
        localBuffer.setLength(0);
        // A non-zero return means the request did not start, so the flag is cleared and the next
        // sentence can go.
        if (llm.arun(text, "AIChatCallModelImpl") != 0) {
            llmRunning = false;
        }
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object usrTag) {
        Logger2.error("AIChatCallModelImpl", "rtasr error " + error.getCode());
        // An error only clears the flag; the recogniser is not restarted here.
        asrRunning = false;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    /** Ends the call: service unbound and stopped, speech and model stopped. */
    @Override
    public void stop() {
        // Unbinding a connection that is not bound throws, so it is guarded by serviceBound.
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
        context.stopService(new Intent(context, AudioRecordService.class));
        TtsManagerHolder.instance.stop(null);
        if (rtasr != null) {
            rtasr.stop();
        }
        if (llm != null) {
            llm.stop();
        }
        // Flags are cleared last so a later pause() can start a fresh call.
        asrRunning = false;
        llmRunning = false;
        callActive = false;
        AudioRouteUtil.restore(context);
    }

    /** Appends this call's items to the cached chat history. */
    @Override
    public void reset() {
        // A missing or empty cache starts from an empty list before this call's items are
        // appended.
        String json = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("ai_chat_cache", "");
        List list = new ArrayList();
        if (!TextUtils.isEmpty(json)) {
            list = (List) JsonUtils.gson.fromJson(json, new ChatHistoryReadType().type);
        }
        list.addAll(history);
        // Gson needs the generic list type, which the type-token class supplies.
        Type type = new ChatHistoryWriteType().type;
        CallbackAdapter.getInstance().putString2("ai_chat_cache", JsonUtils.gson.toJson(list, type));
    }

    @Override
    public void start() {
        // Before the service connects, audioService is null and this does nothing; release()
        // follows the same rule.
        if (audioService != null) {
            audioService.unMuteRecording();
        }
    }

    @Override
    public void release() {
        if (audioService != null) {
            audioService.muteRecording();
        }
    }

    @Override
    public void setListener(ViewObserver listener) {
        this.uiObserver = listener;
    }

    @Override
    public void setAudioListener(ConnectionView listener) {
        this.callView = listener;
    }

    @Override
    public void setStateListener(ViewObserver listener) {
        this.stateObserver = listener;
    }
}
