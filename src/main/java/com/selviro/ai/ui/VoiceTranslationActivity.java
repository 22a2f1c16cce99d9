/*
 * Runs the two-way voice translation screen. It builds the view binding, restores the saved input
 * and output language codes and play-type preference, and attaches observers to the three LiveData
 * streams of VoiceTransViewModel: cache, list and playing. It then wires the talk, swap, language,
 * clear and play-type controls to handler objects built with this activity. initListener
 * dereferences adapter, so initView must run before it, and onStop uses viewModel, so initData
 * must have run first. Audio routing is shared state: updatePlayTypeIcon picks Bluetooth or
 * speaker, and onDestroy always puts the route back to Bluetooth.
 */
package com.selviro.ai.ui;

import app.chat.adapter.DiffCallback;
import androidx.viewbinding.ViewBindings;
import app.chat.adapter.MultiTypeAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f0;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.voiceassistant.CommonDialog;

import app.viewmodel.ErrorResultHandler;
import app.viewmodel.VoiceResultCallback;
import app.viewmodel.VoiceTransViewModel;

import app.speech.AudioSourceHolder;
import app.speech.GlideManagerHolder;
import app.speech.TtsManagerHolder;

import app.ui.handlers2.ActivityActionTask;
import app.ui.handlers2.MultiActionListener;
import app.ui.handlers2.VoiceTranslationClickListener;
import app.ui.handlers2.VoiceTranslationObserver;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.CallbackAdapter;
import app.util.StringUtils;

import com.bumptech.glide.manager.s_2;
import com.daasuu.bl.BubbleLayout;
import com.google.android.material.textfield.h;
import com.jieli.bluetooth.impl.callback.m_2;
import com.talvelia.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import analytics.Analytics;

import config.Constants;
import app.language.LanguageRepository;

import app.databinding.VoiceTranslationBinding;

import androidx.viewbinding.ViewBinding;

import metrics.VersionUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VoiceTranslationActivity extends BaseActivity<VoiceTranslationBinding> {
    /**
     * These defaults are the same codes initData falls back to when nothing is stored, so the two
     * agree before and after the preferences are read.
     */
    public String langIn = "cn", langOut = "en";
    public static final int DEFAULT_MODE = 0;

    public final CommonDialog speechHelper = new CommonDialog();
    /**
     * Registered with the back-press dispatcher in initListener; it is created with this activity
     * and the value 10.
     */
    public final f0 backCallback = new f0(this, 10);
    /**
     * Stays null until initView creates it, and initListener sets its payload, so it must not be
     * touched before initView.
     */
    public MultiTypeAdapter adapter;
    public Role role = Role.A;
    public VoiceTransViewModel viewModel;
    /**
     * Cleared in resetTalkButtons when talk mode ends.
     */
    public boolean talking;
    public int recordState;
    public long lastTalkTime;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清空
        TtsManagerHolder.instance.setCallback(null);
        // Restores the Bluetooth route whatever play type was chosen, because updatePlayTypeIcon
        // may have switched the shared audio source to the speaker.
        AudioSourceHolder.instance.routeToBluetooth();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saving here rather than in onDestroy also persists the conversation when the app only
        // goes to the background.
        viewModel.saveCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the shared audio source every time the screen returns to the foreground, not
        // only on first start.
        AudioSourceHolder.instance.resume();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates with no parent and attachToRoot false; the root is cast to ConstraintLayout
        // when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_voice_translation, null, false);
        // id always holds the view currently being looked up, so a failure names the first missing
        // view. For example, if iv_clear is absent, id is R.id.iv_clear when the exception is
        // thrown. cl_title_bar, fl_content, iv_talk, tv_talk_tip and tv_title are checked to exist
        // but are not passed into the binding.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_content;
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_content) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_change;
                    ImageView ivChange = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_change);
                    if (ivChange != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_play_type;
                            ImageView ivPlayType = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play_type);
                            if (ivPlayType != null) {
                                id = R.id.iv_talk;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_talk) != null) {
                                    id = R.id.iv_voice_level;
                                    ImageView ivVoiceLevel = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_voice_level);
                                    if (ivVoiceLevel != null) {
                                        id = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            id = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                id = R.id.ll_language_select;
                                                LinearLayout llLanguageSelect = (LinearLayout) ViewBindings.findChildViewById(view,
                                                        R.id.ll_language_select);
                                                if (llLanguageSelect != null) {
                                                    id = R.id.ll_no_record;
                                                    LinearLayout llNoRecord = (LinearLayout) ViewBindings.findChildViewById(view,
                                                            R.id.ll_no_record);
                                                    if (llNoRecord != null) {
                                                        id = R.id.ll_talk;
                                                        LinearLayout llTalk = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_talk);
                                                        if (llTalk != null) {
                                                            id = R.id.pb_loading;
                                                            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(view,
                                                                    R.id.pb_loading);
                                                            if (pbLoading != null) {
                                                                id = R.id.rv_conv;
                                                                RecyclerView rvConv = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                        R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    id = R.id.tv_language_in;
                                                                    TextView tvLanguageIn = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_language_in);
                                                                    if (tvLanguageIn != null) {
                                                                        id = R.id.tv_language_out;
                                                                        TextView tvLanguageOut = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_language_out);
                                                                        if (tvLanguageOut != null) {
                                                                            id = R.id.tv_talk_tip;
                                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_talk_tip)
                                                                                    != null) {
                                                                                id = R.id.tv_title;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)
                                                                                        != null) {
                                                                                    // The arguments must follow the binding
                                                                                    // constructor's order: the root, then fourteen
                                                                                    // views.
                                                                                    return new VoiceTranslationBinding(
                                                                                            (ConstraintLayout) view, ivBack,
                                                                                            ivChange, ivClear, ivPlayType,
                                                                                            ivVoiceLevel, llLanguageIn,
                                                                                            llLanguageOut, llLanguageSelect,
                                                                                            llNoRecord, llTalk, pbLoading,
                                                                                            rvConv, tvLanguageIn,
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
        // This is reached only when some findChildViewById returned null; the resource name of
        // that id goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        s_2 tracker = GlideManagerHolder.instance;
        // The enter event, with a count of 1, is only logged when the condition on the shared
        // holder instance holds.
        if (tracker.b) {
            HashMap map = new HashMap<>();
            map.put("count", 1);
            Analytics.logEvent((Context) tracker.d, "voice_translation_enter", map);
        }
        // The stored codes under vt_lang_in and vt_lang_out replace the field defaults; a missing
        // key yields "cn" or "en".
        langIn = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("vt_lang_in", "cn");
        langOut = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("vt_lang_out", "en");

        // 更新语言标题
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, langIn));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, langOut));

        // 更新播放类型
        updatePlayTypeIcon();

        // The ViewModel is scoped to this activity, so it outlives a recreation. The null checks
        // mean each load starts only once per ViewModel, and a recreated screen just adds new
        // observers to the existing LiveData.
        viewModel = new ViewModelProvider(this).get(VoiceTransViewModel.class);
        if (viewModel.cacheList == null) {
            viewModel.cacheList = new MutableLiveData();
            // The callback's second argument, 0 here and 1 for the list, tells it which result it
            // is delivering.
            viewModel.translator.loadCache(new VoiceResultCallback(viewModel, 0));
        }
        // The observer tags 0, 1 and 2 pick which stream each VoiceTranslationObserver handles:
        // cache, list and playing.
        viewModel.cacheList.observe(this, new VoiceTranslationObserver(this, 0));
        if (viewModel.listData == null) {
            viewModel.listData = new MutableLiveData();
            viewModel.translator.loadList(new VoiceResultCallback(viewModel, 1));
        }
        viewModel.listData.observe(this, new VoiceTranslationObserver(this, 1));
        if (viewModel.playingData == null) {
            // The chained assignment makes the local and the field refer to the same LiveData,
            // which ErrorResultHandler then receives directly instead of the ViewModel.
            MutableLiveData playingData = viewModel.playingData = new MutableLiveData();
            viewModel.translator.loadPlaying(new ErrorResultHandler(playingData, 0));
        }
        viewModel.playingData.observe(this, new VoiceTranslationObserver(this, 2));

        // Runs only after all three observers are attached.
        viewModel.restoreCache();
    }

    @Override
    public final void initListener() {
        // Passing this as the lifecycle owner ties the callback to the activity, so the dispatcher
        // drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // The int argument picks the action: 0 back, 1 swap, 2 input language, 3 output language,
        // 4 clear.
        binding.ivBack.setOnClickListener(new VoiceTranslationClickListener(this, 0));
        // A touch listener rather than a click listener, so the talk area receives raw press and
        // release events.
        binding.llTalk.setOnTouchListener(new h(1, this));
        binding.ivChange.setOnClickListener(new VoiceTranslationClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new VoiceTranslationClickListener(this, 2));
        binding.llLanguageOut.setOnClickListener(new VoiceTranslationClickListener(this, 3));
        binding.ivClear.setOnClickListener(new VoiceTranslationClickListener(this, 4));

        // Depends on initView having created adapter; otherwise this throws a
        // NullPointerException.
        adapter.payload = new MultiActionListener(8, this);

        binding.ivPlayType.setOnClickListener(new ActivityActionTask(this, 6));
    }

    @Override
    public final void initView() {
        // The conversation list gets its own adapter, built with a DiffCallback and the value 11.
        adapter = new MultiTypeAdapter(new DiffCallback(19), 11);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(LinearLayoutManager.VERTICAL, binding.rvConv);
        binding.rvConv.setAdapter(adapter);
        // Removing the item animator turns off RecyclerView's default change animations when the
        // list updates.
        binding.rvConv.setItemAnimator(null);
    }

    /**
     * 显示语言弹框
     *
     * @param anchor
     * @param seq
     */
    public final void showLanguagePopup(View anchor, int seq) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        BubbleLayout bubbleLayout = (BubbleLayout) view;
        final PopupWindow popupWindow = StringUtils.createPopup(this, bubbleLayout);

        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        MultiTypeAdapter mAdapter = new MultiTypeAdapter(8);
        rvContent.setAdapter(mAdapter);

        ArrayList<LanguageListItem> data = LanguageRepository.getLanguageList();
        // Only seq 1 is the input side; 2 or any other value compares against langOut.
        String selectedLanguage = seq == 1 ? langIn : langOut;
        // Every item's flag is reset, so only entries whose code equals the current selection show
        // as selected, and an unknown code leaves none selected.
        for (LanguageListItem language : data) {
            if (language.getLang().equals(selectedLanguage)) {
                language.setIsSelect(true);
            } else {
                language.setIsSelect(false);
            }
        }
        mAdapter.submitList(data);
        // The payload is set after submitList and is built with the popup and seq.
        mAdapter.payload = new m_2(this, popupWindow, seq, 9);

        int[] location = new int[2];
        // Window coordinates put the popup at the anchor's left edge, directly below it. For
        // example, an anchor at (40, 200) that is 48 px tall puts the popup at (40, 248).
        anchor.getLocationInWindow(location);
        bubbleLayout.c();
        // seq 2 uses 65 dp and every other value uses 12 dp; dpToPx turns that into pixels before
        // it goes to the bubble layout.
        float offset = seq == 2 ? 65.0F : 12.0F;
        bubbleLayout.d(VersionUtils.dpToPx(this, offset));
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight());
    }

    /**
     * 重置按键状态
     */
    public final void resetTalkButtons() {
        binding.ivVoiceLevel.setVisibility(View.INVISIBLE);
        binding.llLanguageSelect.setAlpha(1.0f);
        binding.llLanguageIn.setEnabled(true);
        binding.llLanguageOut.setEnabled(true);
        binding.ivChange.setEnabled(true);
        // llTalk only has its opacity restored; its enabled state is not changed here.
        binding.llTalk.setAlpha(1.0f);
        binding.ivClear.setAlpha(1.0f);
        binding.ivClear.setEnabled(true);
        binding.ivBack.setAlpha(1.0f);
        binding.ivBack.setEnabled(true);
        talking = false;//结束说话
        // Audio and translation stop only after the UI is restored, so the controls become usable
        // again even if these calls are slow.
        AudioSourceHolder.instance.stopRecord();
        viewModel.translator.stop();
    }

    public final void updatePlayTypeIcon() {
        CallbackAdapter prefs = CallbackAdapter.getInstance();
        int defaultType = Constants.PLAY_TYPE_DEFAULT;
        // A missing vt_play_type key reads as the default, so a first run shows the Bluetooth icon
        // and route.
        if (((SharedPreferences) prefs.primary).getInt("vt_play_type", defaultType) == defaultType) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AudioSourceHolder.instance.routeToBluetooth();
            // Returns early so the speaker branch below runs only for a non-default stored type.
            return;
        }
        binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
        AudioSourceHolder.instance.routeToSpeaker();
    }
}
