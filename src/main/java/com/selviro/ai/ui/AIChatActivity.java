/*
 * Chat screen in which typed text and voice input go through AIChatViewModel, whose chat store
 * holds the conversation. Four LiveData streams (response, error, item state and loading) are
 * observed back into the UI through ChatLiveDataObserver indexes 0 to 3. Sending is refused while
 * the store is running. Speaking a reply first closes voice input and cancels pending view-model
 * work. The store's pause() is called on resume and cancel() on stop, and the audio route follows
 * a saved play-type preference. initView must run before initListener, because the adapter it
 * creates receives its callback there.
 */
package com.selviro.ai.ui;

import app.chat.adapter.ChatListAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import app.chat.adapter.DiffCallback;

import app.ui.handlers2.AIChatClickListener;
import app.ui.handlers2.AIChatClickTask;
import app.ui.handlers2.ChatLiveDataObserver;
import app.ui.handlers2.ChatScrollTask;

import analytics.Analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;

import app.callback.CallbackAdapter;

import app.speech2.AzureChatModel;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeEditText;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;


import config.Constants;

import databinding.ActivityAiChatBinding;

import app.dispatch.TaskRunnable;

import app.ui.handlers.UiTaskRunnable;

import java.util.HashMap;

import app.speech.AudioSourceHolder;
import app.speech.ConfigHolder;
import app.speech.GlideManagerHolder;
import app.speech.TtsManagerHolder;

import app.toast.ToastUtil;

import util.Logger2;

import app.viewmodel.AIChatViewModel;
import app.viewmodel.TextObserver;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.PermissionDialog;

public class AIChatActivity extends BaseActivity<ActivityAiChatBinding> {
    public static final int DEFAULT_INDEX = 0;

    public AIChatViewModel viewModel;

    public ChatListAdapter chatAdapter;

    public final CommonDialog messageQueue = new CommonDialog();
    public final CommonDialog historyBuffer = new CommonDialog();
    public final PermissionDialog renderState = new PermissionDialog();

    public long lastTickTime;

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final ChatScrollTask listener = new ChatScrollTask(this, 0);
    /**
     * Runs on the main looper through uiHandler. stopAsrUi removes any pending post of it, so a
     * delayed stop cannot fire after voice input is already closed.
     */
    public final UiTaskRunnable stopAsrTask = new UiTaskRunnable(10, this);

    @Override
    public void initData() {
        com.bumptech.glide.manager.s_2 tracker = GlideManagerHolder.instance;
        // The ai_chat_enter event is logged, with count 1 and tracker.d as its context, only when
        // tracker.b is true.
        if (tracker.b) {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("count", 1);
            Analytics.onEvent((Context) tracker.d, "ai_chat_enter", extra);
        }

        // Runs before the ViewModel is fetched; it uses only the binding, preferences and the
        // audio source, so it can come first.
        refreshPlayTypeIcon();

        viewModel = (AIChatViewModel) new ViewModelProvider(this).get(AIChatViewModel.class);

        // 首次订阅时创建 LiveData 并注册对应监听
        if (viewModel.responseLiveData == null) {
            viewModel.responseLiveData = new MutableLiveData();
            viewModel.chatStore.setOnResponseListener(new TextObserver(viewModel, 0));
        }
        // The ViewModel survives activity re-creation, so the null checks register each store
        // listener once. observe, however, runs for every new activity and is tied to its
        // lifecycle, so a destroyed activity's observer is dropped.
        viewModel.responseLiveData.observe(this, new ChatLiveDataObserver(this, 0));
        if (viewModel.errorLiveData == null) {
            viewModel.errorLiveData = new MutableLiveData();
            viewModel.chatStore.setOnErrorListener(new TextObserver(viewModel, 1));
        }
        viewModel.errorLiveData.observe(this, new ChatLiveDataObserver(this, 1));
        if (viewModel.itemStateLiveData == null) {
            viewModel.itemStateLiveData = new MutableLiveData();
        }
        viewModel.itemStateLiveData.observe(this, new ChatLiveDataObserver(this, 2));
        if (viewModel.loadingLiveData == null) {
            viewModel.loadingLiveData = new MutableLiveData();
            // The loading stream is wired through the task runner's listener rather than the chat
            // store.
            viewModel.taskRunner.setListener(new app.dispatch2.TaskDispatcher2(11, viewModel));
        }
        viewModel.loadingLiveData.observe(this, new ChatLiveDataObserver(this, 3));
    }

    @Override
    public void initListener() {
        binding.ivBack.setOnClickListener(new AIChatClickListener(this, 0));
        binding.ivClear.setOnClickListener(new AIChatClickListener(this, 1));
        binding.ivSend.setOnClickListener(new AIChatClickTask(this, 0));
        binding.ivListen.setOnClickListener(new AIChatClickTask(this, 1));
        binding.lavListen.setOnClickListener(new AIChatClickTask(this, 2));

        // chatAdapter is created in initView; if initListener ran first, this assignment would
        // throw a NullPointerException.
        chatAdapter.extra = new CallbackAdapter(13, this);

        binding.ivPlayType.setOnClickListener(new AIChatClickTask(this, 3));
        binding.llChatCall.setOnClickListener(new AIChatClickTask(this, 4));
    }

    @Override
    public void initView() {
        // The adapter's context map starts empty here, and initListener attaches its callback
        // later.
        chatAdapter = new ChatListAdapter(new DiffCallback(2), 1);
        chatAdapter.context = new HashMap<>();

        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvConv);
        binding.rvConv.setAdapter(chatAdapter);
        binding.rvConv.setHasFixedSize(true);
        binding.rvConv.setItemAnimator(null);

        // Read once; nothing else in this class changes this visibility, so the call entry stays
        // hidden if the config becomes ready later.
        binding.llChatCall.setVisibility(ConfigHolder.instance.ready ? View.VISIBLE : View.GONE);
    }

    public void sendMessage(String text) {
        // While the store is still running, the message is refused: it logs, shows a tip and
        // leaves the input text untouched.
        if (viewModel.chatStore.isRunning()) {
            Logger2.warn(TAG, "session not finished");
            ToastUtil.show(this, getString(R.string.ysai_ai_running_tip));
            return;
        }
        // Each id is a prefix digit, the current millis and the text hash. For "hi" (hash 3329) at
        // millis T, the ids are "1T3329" and "0T3329". The hash can be negative, and the two clock
        // reads may differ by a millisecond.
        String messageId = "1" + System.currentTimeMillis() + text.hashCode();
        // Nothing is added unless the store accepts the 1-prefixed id. The typed text then goes in
        // as type 0 under the 0-prefixed id, and, only for AzureChatModel, a type 1
        // generating-content placeholder goes in under the 1-prefixed id.
        if (viewModel.chatStore.prepareReply(messageId, text)) {
            String aiResponseId = "0" + System.currentTimeMillis() + text.hashCode();
            viewModel.chatStore.addMessage(0, aiResponseId, text);

            if (viewModel.chatStore instanceof AzureChatModel) {
                String waitReply = AppContext.context.getString(R.string.ysai_generating_content);
                viewModel.chatStore.addMessage(1, messageId, waitReply);
            }

            // The input is cleared and the request started only after the messages are in the
            // store.
            binding.etInput.setText("");
            viewModel.startRequest(null);
        }
    }

    public void startPlayTts(String content) {
        Logger2.debug(TAG, "startPlayTTS--->开始语音播报" + content);

        // Order matters: the listen UI closes and cancelAll runs before the new request is
        // started, so that request is not itself cancelled.
        stopAsrUi();

        viewModel.cancelAll();
        viewModel.startRequest(new TaskRunnable(viewModel, 26, content));
    }

    public void stopAsrUi() {
        Logger2.debug(TAG, "stopASRUI--->关闭语音识别UI");

        // Undoes the listening state: the input is editable again, the listen button is unselected
        // and the listen bar is hidden. A repeated call only sets the same values again.
        binding.etInput.setEnabled(true);
        binding.ivListen.setSelected(false);
        binding.llListen.setVisibility(View.GONE);
        uiHandler.removeCallbacks(stopAsrTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the TTS callback so the destroyed activity is no longer called, and sets the audio
        // route back to Bluetooth whatever the saved play type is.
        TtsManagerHolder.instance.setCallback(null);
        AudioSourceHolder.instance.useBluetooth();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the cached chat (the store's pause slot); saved again in onStop, not onPause, so
        // the store keeps running while the screen is only partly covered.
        viewModel.chatStore.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Whenever the screen is fully hidden, the store is cancelled and voice input closed; this
        // pairs with pause() in onResume.
        viewModel.chatStore.cancel();
        stopAsrUi();
    }

    @Override
    public ActivityAiChatBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat, null, false);
        // 绑定视图，缺少必需视图时抛出异常
        int id = R.id.cl_title_bar;
        // Each lookup first sets id, so when a view is missing the exception below names exactly
        // that one; e.g. a missing iv_send gives R.id.iv_send. iv_chat_call, ll_bottom_bar,
        // ll_tool_bar, tv_ai_model_warn and tv_title are required but not passed to the binding.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input;
            ShapeEditText etInput = (ShapeEditText) ViewBindings.findChildViewById(view, R.id.et_input);
            if (etInput != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_chat_call;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_chat_call) != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_listen;
                            ImageView ivListen = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_listen);
                            if (ivListen != null) {
                                id = R.id.iv_play_type;
                                ImageView ivPlayType = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play_type);
                                if (ivPlayType != null) {
                                    id = R.id.iv_send;
                                    ImageView ivSend = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_send);
                                    if (ivSend != null) {
                                        id = R.id.lav_listen;
                                        LottieAnimationView lavListen = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                                R.id.lav_listen);
                                        if (lavListen != null) {
                                            id = R.id.ll_bottom_bar;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                                id = R.id.ll_chat_call;
                                                LinearLayout llChatCall = (LinearLayout) ViewBindings.findChildViewById(view,
                                                        R.id.ll_chat_call);
                                                if (llChatCall != null) {
                                                    id = R.id.ll_listen;
                                                    LinearLayout llListen = (LinearLayout) ViewBindings.findChildViewById(view,
                                                            R.id.ll_listen);
                                                    if (llListen != null) {
                                                        id = R.id.ll_tool_bar;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_tool_bar) != null) {
                                                            id = R.id.rv_conv;
                                                            RecyclerView rvConv = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                    R.id.rv_conv);
                                                            if (rvConv != null) {
                                                                id = R.id.tv_ai_model_warn;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_ai_model_warn)
                                                                        != null) {
                                                                    id = R.id.tv_time;
                                                                    TextView tvTime = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_time);
                                                                    if (tvTime != null) {
                                                                        id = R.id.tv_title;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)
                                                                                != null) {
                                                                            return new ActivityAiChatBinding(
                                                                                    (ConstraintLayout) view, etInput,
                                                                                    ivBack, ivClear, ivListen,
                                                                                    ivPlayType, ivSend, lavListen,
                                                                                    llChatCall, llListen, rvConv,
                                                                                    tvTime);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing, so the activity never gets a binding.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void refreshPlayTypeIcon() {
        app.bridge.CallbackAdapter store = app.bridge.CallbackAdapter.getInstance();
        int defaultType = Constants.PLAY_TYPE_BT;
        // A missing key falls back to PLAY_TYPE_BT. Only that exact value selects Bluetooth; any
        // other stored value selects the speaker icon and route.
        int type = ((SharedPreferences) store.primary).getInt("ai_chat_play_type", defaultType);
        if (type == defaultType) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AudioSourceHolder.instance.useBluetooth();
            return;
        }
        binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
        AudioSourceHolder.instance.useSpeaker();
    }

    /** Closes the voice input (the handlers' name for stopAsrUi). */
    public void resetVoiceInput() {
        stopAsrUi();
    }
}
