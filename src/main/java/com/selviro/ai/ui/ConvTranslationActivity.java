/*
 * Runs a two-party conversation translation screen. It binds the layout, restores the input and
 * output language codes from shared preferences, and connects a ChatViewModel whose chat list,
 * history and summary LiveData each feed an observer registered here. The talk buttons, language
 * rows and other controls hand their clicks to handler objects that receive this activity, and
 * startAsr passes role, srcLang and dstLang to the repository to start recording. A stored
 * play-type preference picks Bluetooth or speaker output. The conversation cache is loaded at the
 * end of initData and saved on every onStop, so the message list outlives the screen.
 */
package com.selviro.ai.ui;

import app.chat.adapter.MultiTypeAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f0;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.voiceassistant.CommonDialog;

import app.viewmodel.ChatViewModel;
import app.viewmodel.ConversationCallback;
import app.viewmodel.ErrorResultHandler;

import androidx.lifecycle.ViewModelProvider;


import app.speech.AudioSourceHolder;
import app.speech.GlideManagerHolder;
import app.speech.TtsManagerHolder;

import app.ui.handlers2.CallbackRouter;
import app.ui.handlers2.ConvTranslationAction;
import app.ui.handlers2.ConvTranslationClickListener;
import app.ui.handlers2.ConvTranslationObserver;
import app.ui.handlers2.ConvTranslationUiTask;

import app.callback.CallbackAdapter;

import common.Views;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.s_2;
import com.daasuu.bl.BubbleLayout;
import com.jieli.bluetooth.impl.callback.m_2;
import com.talvelia.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import util.Logger2;

import config.Constants;
import app.language.LanguageRepository;

import analytics.Analytics;

import app.databinding.ConvTranslationBinding;

import androidx.viewbinding.ViewBinding;

import display.DisplayUtils;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ConvTranslationActivity extends BaseActivity<ConvTranslationBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_STATE;
    public ChatViewModel viewModel;
    public long timestamp;
    public Role role;
    public MultiTypeAdapter messageAdapter;
    public int pendingIndex;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ConvTranslationUiTask timeoutTask = new ConvTranslationUiTask(this, 5);
    /**
     * langIn and langOut hold the preference-backed codes that initData loads and the popup marks
     * as selected; their defaults match the preference fallbacks.
     */
    public String langIn = "cn";
    public String langOut = "en";
    /**
     * srcLang and dstLang are separate from langIn and langOut, and are the values startAsr sends
     * to the repository.
     */
    public String srcLang = "cn";
    public String dstLang = "en";

    /**
     * A single instance is reused by showSpeechDialog instead of building a new dialog on each
     * request.
     */
    public final CommonDialog speechDialog = new CommonDialog();

    /**
     * Registered with the back-pressed dispatcher in initListeners.
     */
    public final f0 backCallback = new f0(this, 6);

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TtsManagerHolder.INSTANCE.setListener(null);
        AudioSourceHolder.INSTANCE.useBluetoothOutput();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Output routing is checked again each time the screen returns to the foreground.
        AudioSourceHolder.INSTANCE.checkOutput();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saved on every stop so that loadCache in initData can restore the conversation the next
        // time the screen opens.
        viewModel.saveCache();
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_conv_translation, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) Views.findChildView(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) Views.findChildView(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_change;
                ImageView ivChange = (ImageView) Views.findChildView(view, R.id.iv_change);
                if (ivChange != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) Views.findChildView(view, R.id.iv_clear);
                    if (ivClear != null) {
                        id = R.id.iv_play_type;
                        ImageView ivPlayType = (ImageView) Views.findChildView(view, R.id.iv_play_type);
                        if (ivPlayType != null) {
                            id = R.id.iv_talk_a;
                            ImageView ivTalkA = (ImageView) Views.findChildView(view, R.id.iv_talk_a);
                            if (ivTalkA != null) {
                                id = R.id.iv_talk_b;
                                ImageView ivTalkB = (ImageView) Views.findChildView(view, R.id.iv_talk_b);
                                if (ivTalkB != null) {
                                    id = R.id.iv_voice_level;
                                    ImageView ivVoiceLevel = (ImageView) Views.findChildView(view, R.id.iv_voice_level);
                                    if (ivVoiceLevel != null) {
                                        id = R.id.lav_talk_a;
                                        LottieAnimationView lavTalkA = (LottieAnimationView) Views.findChildView(view,
                                                R.id.lav_talk_a);
                                        if (lavTalkA != null) {
                                            id = R.id.lav_talk_b;
                                            LottieAnimationView lavTalkB = (LottieAnimationView) Views.findChildView(view,
                                                    R.id.lav_talk_b);
                                            if (lavTalkB != null) {
                                                id = R.id.ll_language_in;
                                                LinearLayout llLanguageIn = (LinearLayout) Views.findChildView(view,
                                                        R.id.ll_language_in);
                                                if (llLanguageIn != null) {
                                                    id = R.id.ll_language_out;
                                                    LinearLayout llLanguageOut = (LinearLayout) Views.findChildView(view,
                                                            R.id.ll_language_out);
                                                    if (llLanguageOut != null) {
                                                        id = R.id.ll_language_select;
                                                        LinearLayout llLanguageSelect = (LinearLayout) Views.findChildView(view,
                                                                R.id.ll_language_select);
                                                        if (llLanguageSelect != null) {
                                                            id = R.id.ll_talk;
                                                            if ((LinearLayout) Views.findChildView(view,
                                                                    R.id.ll_talk) != null) {
                                                                id = R.id.rv_conv;
                                                                RecyclerView rvConv = (RecyclerView) Views.findChildView(view,
                                                                        R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    id = R.id.tv_language_a;
                                                                    TextView tvLanguageA = (TextView) Views.findChildView(view,
                                                                            R.id.tv_language_a);
                                                                    if (tvLanguageA != null) {
                                                                        id = R.id.tv_language_b;
                                                                        TextView tvLanguageB = (TextView) Views.findChildView(view,
                                                                                R.id.tv_language_b);
                                                                        if (tvLanguageB != null) {
                                                                            id = R.id.tv_language_in;
                                                                            TextView tvLanguageIn = (TextView) Views.findChildView(view,
                                                                                    R.id.tv_language_in);
                                                                            if (tvLanguageIn != null) {
                                                                                id = R.id.tv_language_out;
                                                                                TextView tvLanguageOut = (TextView) Views.findChildView(view,
                                                                                        R.id.tv_language_out);
                                                                                if (tvLanguageOut != null) {
                                                                                    id = R.id.tv_test;
                                                                                    if ((TextView) Views.findChildView(view,
                                                                                            R.id.tv_test) != null) {
                                                                                        id = R.id.tv_title;
                                                                                        if ((TextView) Views.findChildView(view,
                                                                                                R.id.tv_title)
                                                                                                != null) {
                                                                                            // The constructor takes the root plus 17 children by
                                                                                            // position, so this argument order has to match the
                                                                                            // binding's parameter order.
                                                                                            return new ConvTranslationBinding((ConstraintLayout) view, ivBack,
                                                                                                    ivChange, ivClear, ivPlayType, ivTalkA, ivTalkB,
                                                                                                    ivVoiceLevel, lavTalkA, lavTalkB, llLanguageIn, llLanguageOut,
                                                                                                    llLanguageSelect, rvConv, tvLanguageA, tvLanguageB, tvLanguageIn,
                                                                                                    tvLanguageOut);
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
                    }
                }
            }
        }
        // Reached only on a failed lookup. For example, if iv_clear is absent, id is still
        // R.id.iv_clear and the message ends with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The chat_translation_enter event, with count 1, is sent only when the holder's flag b is
        // set, and its field d is used as the Context.
        s_2 networkMonitor = GlideManagerHolder.networkMonitor;
        if (networkMonitor.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            Analytics.onEvent((Context) networkMonitor.d, "chat_translation_enter", map);
        }
        // Codes come from keys ct_lang_in and ct_lang_out, falling back to "cn" and "en" when
        // nothing has been saved.
        langIn = ((SharedPreferences) app.bridge.CallbackAdapter.getInstance().primary).getString("ct_lang_in", "cn");
        langOut = ((SharedPreferences) app.bridge.CallbackAdapter.getInstance().primary).getString("ct_lang_out", "en");
        // The same two codes label both the selection row (In/Out) and the talk labels, where A
        // mirrors langIn and B mirrors langOut.
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, langIn));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, langOut));
        binding.tvLanguageA.setText(LanguageRepository.getLanguageName(this, langIn));
        binding.tvLanguageB.setText(LanguageRepository.getLanguageName(this, langOut));
        // Applies the stored output route and icon before any playback can start.
        updatePlayButton();
        // A provider scoped to this activity returns the same ChatViewModel across configuration
        // changes, which is why the null checks below can find its LiveData already created.
        ChatViewModel chatViewModel = (ChatViewModel) new ViewModelProvider(this).get(ChatViewModel.class);
        viewModel = chatViewModel;
        // Each LiveData is created lazily and wired to its repository listener once
        if (chatViewModel.chatListLiveData == null) {
            chatViewModel.chatListLiveData = new MutableLiveData<>();
            chatViewModel.repository.setChatListListener(new ConversationCallback(chatViewModel, 0));
        }
        // The integer passed to each observer (0, 1, 2) selects which of its handling paths
        // applies to chat list, history and summary respectively.
        chatViewModel.chatListLiveData.observe(this, new ConvTranslationObserver(this, 0));
        if (viewModel.historyLiveData == null) {
            viewModel.historyLiveData = new MutableLiveData<>();
            viewModel.repository.setHistoryListener(new ConversationCallback(viewModel, 1));
        }
        viewModel.historyLiveData.observe(this, new ConvTranslationObserver(this, 1));
        if (viewModel.summaryLiveData == null) {
            // Unlike the other two, the summary listener wraps the LiveData directly in an
            // ErrorResultHandler rather than a ConversationCallback on the view model.
            MutableLiveData summaryLiveData = viewModel.summaryLiveData = new MutableLiveData<>();
            viewModel.repository.setSummaryListener(new ErrorResultHandler(summaryLiveData, 0));
        }
        viewModel.summaryLiveData.observe(this, new ConvTranslationObserver(this, 2));
        // Called only after all three LiveData are created and observed.
        viewModel.loadCache();
    }

    @Override
    public final void initListeners() {
        // Passing this as the lifecycle owner ties backCallback to the activity's lifecycle, so
        // the dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        binding.ivBack.setOnClickListener(new ConvTranslationClickListener(this, 0));
        // The two talk buttons and the play-type button share ConvTranslationAction with selectors
        // 0–2. Back, swap, both language rows and clear share ConvTranslationClickListener with
        // selectors 0–4.
        binding.ivTalkA.setOnClickListener(new ConvTranslationAction(this, 0));
        binding.ivTalkB.setOnClickListener(new ConvTranslationAction(this, 1));
        binding.ivChange.setOnClickListener(new ConvTranslationClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new ConvTranslationClickListener(this, 2));
        binding.llLanguageOut.setOnClickListener(new ConvTranslationClickListener(this, 3));
        binding.ivClear.setOnClickListener(new ConvTranslationClickListener(this, 4));
        // Callbacks from items in the conversation list go through this router, built with
        // selector 1.
        messageAdapter.payload = new CallbackRouter(1, this);
        binding.ivPlayType.setOnClickListener(new ConvTranslationAction(this, 2));
    }

    @Override
    public final void initViews() {
        // Setting the item animator to null turns off RecyclerView's change animations, so rows
        // updated in place redraw without a fade.
        messageAdapter = new MultiTypeAdapter(5);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvConv);
        binding.rvConv.setAdapter(messageAdapter);
        binding.rvConv.setItemAnimator(null);
    }

    /**
     * Builds a bubble popup listing all languages below anchor. type 1 marks langIn as the
     * selected entry, and any other type marks langOut.
     */
    public final void showLanguagePopup(View anchor, int type) {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = StringUtils.createPopup(this, bubbleLayout);
        RecyclerView rvContent = (RecyclerView) bubbleLayout.findViewById(R.id.rv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MultiTypeAdapter popAdapter = new MultiTypeAdapter(8);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(popAdapter);

        ArrayList<LanguageListItem> languageList = LanguageRepository.getLanguageList();
        // Every item's flag is rewritten, which clears any previous mark. For example, with type 1
        // and langIn "cn", only the item whose code equals "cn" ends up selected.
        if (type == 1) {
            for (LanguageListItem item : languageList) {
                item.setIsSelect(item.getLang().equals(langIn));
            }
        } else {
            for (LanguageListItem item : languageList) {
                item.setIsSelect(item.getLang().equals(langOut));
            }
        }

        popAdapter.setItems(languageList);
        // Item clicks go to a callback built from this activity, the popup window and type, so the
        // handler can tell which side opened the popup.
        popAdapter.payload = new m_2(this, popupWindow, type, 5);

        // The popup is placed at the anchor's left edge and just below its bottom. An anchor at
        // window position (40, 300) with height 120 puts the popup at (40, 420).
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        bubbleLayout.c();
        // The value passed is 65dp for type 2 and 12dp otherwise, converted to pixels for the
        // current screen density.
        bubbleLayout.d(DisplayUtils.dpToPx(this, type == 2 ? 65.0F : 12.0F));
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0], location[1] + anchor.getHeight());
    }

    /**
     * One dialog instance is reused. When isAdded() returns true, the call returns without touching its
     * fields.
     */
    public final void showSpeechDialog() {
        if (speechDialog.isAdded()) return;
        speechDialog.title = getString(R.string.ysai_tip);
        speechDialog.message = getString(R.string.ysai_record_tip);
        // title, message and callback are set again on every show, so a reused dialog always
        // carries current strings.
        speechDialog.callback = new CallbackAdapter(23, this);
        speechDialog.show(getSupportFragmentManager(), tag);
    }


    public final void startAsr() {
        // Audio is prepared before recording starts. role must already be set, or role.name()
        // throws a NullPointerException.
        Logger2.log(tag, "startASR");
        AudioSourceHolder.INSTANCE.prepareRecording();
        // Arguments are the role name, srcLang, a fixed true, and dstLang. langIn and langOut are
        // not read here.
        viewModel.repository.startRecord(role.name(), srcLang, true, dstLang);
    }

    public final void updatePlayButton() {
        // Reads ct_play_type with PLAY_TYPE_BT as the fallback, and any other stored value selects
        // the speaker. The icon and the audio route always change together.
        int type = ((SharedPreferences) app.bridge.CallbackAdapter.getInstance().primary).getInt("ct_play_type", Constants.PLAY_TYPE_BT);
        if (type == Constants.PLAY_TYPE_BT) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AudioSourceHolder.INSTANCE.useBluetoothOutput();
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            AudioSourceHolder.INSTANCE.useSpeakerOutput();
        }
    }
}
