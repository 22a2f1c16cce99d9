/*
 * Runs a call-translation screen. getViewBinding checks that every required view exists. initData
 * loads the saved input and output language codes from shared preferences, shows their names, and
 * observes a VoiceRecordViewModel's status, error, recognized, translated, progress and result
 * streams with the activity as lifecycle owner. initListener attaches the back handler and click
 * handlers for the language, record, auto-play, mute, list and float-window controls.
 * showLanguagePopup reads languageIn or languageOut to mark the current choice, and
 * resetRecordingUi puts the record controls back in their idle layout.
 */
package com.selviro.ai.ui;

import app.chat.adapter.ChatAdapter;
import androidx.viewbinding.ViewBindings;
import app.chat.adapter.MultiTypeAdapter;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import app.voiceassistant.EditDialog;
import app.voiceassistant.LoadingDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.daasuu.bl.BubbleLayout;
import com.talvelia.audio.R;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import app.viewmodel.LiveDataBridge;
import app.viewmodel.VoiceRecordViewModel;

import app.util.StringUtils;

import androidx.lifecycle.ViewModelProvider;

import app.events.EventRouter;

import app.voice.ActivityCallback;

import databinding.AiActivityCallTranslationBinding;

import app.speech.ConfigHolder;
import app.speech.AudioSourceHolder;
import app.speech.AudioSourceManager;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import app.dispatch3.TaggedHandler;

import app.listener.ActivationListener;

import app.speech2.AudioCodec;

import app.ui.handlers2.CallTranslationClickListener;
import app.ui.handlers2.CallTranslationTask;
import app.ui.handlers2.CallTransObserver;
import app.ui.handlers2.CallTransTask;

import config.Constants;
import app.language.LanguageRepository;

import app.bridge.CallbackAdapter;

import java.util.ArrayList;

public class CallTranslationActivity extends BaseActivity<AiActivityCallTranslationBinding> {
    /**
     * These hold language codes, not display names, and default to cn and en until initData
     * replaces them with the saved values; showLanguagePopup compares them with each list item's
     * getLang().
     */
    public String languageIn = "cn", languageOut = "en";
    /**
     * Stays null until initView creates it and gives it to the RecyclerView.
     */
    public ChatAdapter adapter;
    /**
     * Assigned in initData from an activity-scoped ViewModelProvider, so it is null before that
     * method runs.
     */
    public VoiceRecordViewModel viewModel;
    public int count;

    /**
     * Registered in initListener through getOnBackPressedDispatcher with this activity as owner,
     * so it only handles back presses while the activity's lifecycle allows it.
     */
    public final f0 backPressedCallback = new f0(this, 4);

    public final CommonDialog tipDialog = new CommonDialog();
    public final EditDialog progressDialog = new EditDialog();
    public final LoadingDialog mediaHelper = new LoadingDialog();
    public final CallTranslationTask statusListener = new CallTranslationTask(this, 0);

    @Override
    public final ViewBinding getViewBinding() {
        // Inflates with no parent and attachToRoot false, so the root is returned detached and
        // whoever uses the binding attaches it.
        View root = getLayoutInflater().inflate(R.layout.ai_activity_call_translation, null, false);
        int id;
        // Each required view is looked up in turn; the first missing one is reported
        missingId: {
            // cl_title_bar, fl_content, ll_bottom_bar, ll_record_msg and tv_title are only checked
            // for presence; they are not passed into the binding, so removing them from the layout
            // still throws here.
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.fl_content;
            if ((FrameLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.iv_auto_play;
            ImageView ivAutoPlay = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivAutoPlay == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_float_window;
            ImageView ivFloatWindow = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivFloatWindow == null) break missingId;
            id = R.id.iv_list;
            ImageView ivList = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivList == null) break missingId;
            id = R.id.iv_record_ready;
            ImageView ivRecordReady = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivRecordReady == null) break missingId;
            id = R.id.iv_record_start;
            ImageView ivRecordStart = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivRecordStart == null) break missingId;
            id = R.id.iv_unmute_or_mute;
            ImageView ivUnmuteOrMute = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivUnmuteOrMute == null) break missingId;
            id = R.id.lav_record_end;
            LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
            if (lavRecordEnd == null) break missingId;
            id = R.id.ll_bottom_bar;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.ll_language_in;
            LinearLayout llLanguageIn = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llLanguageIn == null) break missingId;
            id = R.id.ll_language_out;
            LinearLayout llLanguageOut = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llLanguageOut == null) break missingId;
            id = R.id.ll_record_msg;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.ll_record_ready;
            LinearLayout llRecordReady = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llRecordReady == null) break missingId;
            id = R.id.rv_content;
            CustomRecyclerView rvContent = (CustomRecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvContent == null) break missingId;
            id = R.id.tv_delay;
            TextView tvDelay = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDelay == null) break missingId;
            id = R.id.tv_language_in;
            TextView tvLanguageIn = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvLanguageIn == null) break missingId;
            id = R.id.tv_language_out;
            TextView tvLanguageOut = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvLanguageOut == null) break missingId;
            id = R.id.tv_record_msg;
            TextView tvRecordMsg = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvRecordMsg == null) break missingId;
            id = R.id.tv_record_time;
            TextView tvRecordTime = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvRecordTime == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            // Reached only when every lookup above found its view; the cast also requires the
            // layout's root element to be a ConstraintLayout, or a ClassCastException is thrown
            // instead.
            return new AiActivityCallTranslationBinding((ConstraintLayout) root, ivAutoPlay, ivBack, ivFloatWindow,
                    ivList, ivRecordReady, ivRecordStart, ivUnmuteOrMute, lavRecordEnd, llLanguageIn,
                    llLanguageOut, llRecordReady, rvContent, tvDelay, tvLanguageIn, tvLanguageOut, tvRecordMsg,
                    tvRecordTime);
        }
        // id still holds the first id that failed, because each break leaves the loop body with id
        // set to the view just looked up.
        String resourceName = root.getResources().getResourceName(id);
        // getResourceName gives "package:type/entry", e.g. "com.talvelia.audio:id/iv_back" when
        // iv_back is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first: the shared
        // AudioSourceManager from AudioSourceHolder resets its target type and then refreshes, in
        // that order.
        AudioSourceManager manager = AudioSourceHolder.manager;
        manager.resetTargetType();
        manager.refresh();
    }

    @Override
    public final void initData() {
        // ViewModelProvider(this) returns the same instance across configuration changes, which is
        // why each LiveData below is created only when it is still null rather than replaced.
        viewModel = (VoiceRecordViewModel) new ViewModelProvider(this).get(VoiceRecordViewModel.class);
        // Keys cat_lang_in and cat_lang_out are read from the SharedPreferences held in
        // CallbackAdapter's primary field; a missing key falls back to the same cn and en defaults
        // as the fields.
        languageIn = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("cat_lang_in", "cn");
        languageOut = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("cat_lang_out", "en");
        ((AiActivityCallTranslationBinding) binding).tvLanguageIn.setText(LanguageRepository.getLanguageName(this, languageIn));
        ((AiActivityCallTranslationBinding) binding).tvLanguageOut.setText(LanguageRepository.getLanguageName(this, languageOut));

        VoiceRecordViewModel vm = viewModel;
        String sessId = languageIn, langPair = languageOut;
        // The input code goes into sessionId and the output code into sourceLang; with nothing
        // saved, sessionId becomes cn and sourceLang becomes en.
        vm.sessionId = sessId;
        vm.sourceLang = langPair;

        // Each lazily created stream is observed with this activity as lifecycle owner, so its
        // observer only gets updates while the activity is started and is removed when it is
        // destroyed.
        if (viewModel.statusLiveData == null) {
            viewModel.statusLiveData = new MutableLiveData();
        }
        viewModel.statusLiveData.observe(this, new CallTransObserver(this, 0));

        if (viewModel.errorLiveData == null) {
            viewModel.errorLiveData = new MutableLiveData();
            // The recognizer's sessionState bridge is only installed at the moment errorLiveData
            // is first created, so it is set once per view model instance and not again after a
            // rotation.
            viewModel.recognizer.sessionState = new LiveDataBridge(viewModel, 2);
        }
        viewModel.errorLiveData.observe(this, new ActivityCallback(19, this));

        // Recognized and translated text come from getter methods rather than the lazily filled
        // fields used for the other streams.
        viewModel.getRecognizedData().observe(this, new ActivationListener(19, this));
        viewModel.getTranslatedData().observe(this, new TaggedHandler(29, this));

        if (viewModel.progressLiveData == null) {
            viewModel.progressLiveData = new MutableLiveData();
        }
        viewModel.progressLiveData.observe(this, new CallTransObserver(this, 1));

        if (viewModel.resultLiveData == null) {
            viewModel.resultLiveData = new MutableLiveData();
        }
        viewModel.resultLiveData.observe(this, new EventRouter(25, this));

        // Pushes current state into the recognizer's encoder and decoder bridges when each is
        // present: the encoder receives the recognizer's isEnabled flag, the decoder always
        // receives true.
        AudioCodec recognizer = viewModel.recognizer;
        LiveDataBridge encoder = recognizer.encoderState;
        if (encoder != null) {
            encoder.accept(recognizer.isEnabled);
        }
        LiveDataBridge decoder = viewModel.recognizer.decoderState;
        if (decoder != null) {
            decoder.accept(true);
        }
    }

    @Override
    public final void initListener() {
        // Only this line is numbered in the listener setup: the back handler is registered first,
        // then ivBack, the two language rows, record start, record end, auto-play, mute, list and
        // float-window buttons each get a handler object that carries this activity and a variant
        // number.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        ((AiActivityCallTranslationBinding) binding).ivBack.setOnClickListener(new CallTranslationClickListener(this, 0));
        ((AiActivityCallTranslationBinding) binding).llLanguageIn.setOnClickListener(new CallTranslationClickListener(this, 1));
        ((AiActivityCallTranslationBinding) binding).llLanguageOut.setOnClickListener(new CallTranslationClickListener(this, 2));

        ((AiActivityCallTranslationBinding) binding).ivRecordStart.setOnClickListener(new CallTransTask(this, 3, false));
        ((AiActivityCallTranslationBinding) binding).lavRecordEnd.setOnClickListener(new CallTransTask(this, 4, false));
        ((AiActivityCallTranslationBinding) binding).ivAutoPlay.setOnClickListener(new CallTransTask(this, 5));

        ((AiActivityCallTranslationBinding) binding).ivUnmuteOrMute.setOnClickListener(new CallTransTask(this, 0));

        ((AiActivityCallTranslationBinding) binding).ivList.setOnClickListener(new CallTransTask(this));

        ((AiActivityCallTranslationBinding) binding).ivFloatWindow.setOnClickListener(new CallTransTask(this, 2));


    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void initView() {
        // The keep-screen-on flag holds only while this window is visible, so the display does not
        // time out during a session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A null item animator and setHasFixedSize(true) let the chat list update without change
        // animations or resizing the RecyclerView itself; the ready icon below is chosen by
        // comparing ConfigHolder.config.volume with Constants.DEVICE_TYPE_ALT.
        adapter = new ChatAdapter(0);
        ((AiActivityCallTranslationBinding) binding).rvContent.setLayoutManager(new LinearLayoutManager(this));
        ((AiActivityCallTranslationBinding) binding).rvContent.setAdapter(adapter);
        ((AiActivityCallTranslationBinding) binding).rvContent.setHasFixedSize(true);
        ((AiActivityCallTranslationBinding) binding).rvContent.setItemAnimator(null);

        ((AiActivityCallTranslationBinding) binding).ivRecordReady.setImageResource(ConfigHolder.config.volume == Constants.DEVICE_TYPE_ALT ? R.drawable.ai_ic_call_trans_2 : R.drawable.ai_ic_call_trans);

    }

    /**
     * A type of 1 edits the input language; any other value edits the output language. Each call
     * inflates a new bubble menu and PopupWindow, so nothing from an earlier popup is reused.
     */
    public final void showLanguagePopup(View view, int type) {
        BubbleLayout menu = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popup = StringUtils.createPopupWindow(this, menu);

        RecyclerView rv = menu.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter(8);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        ArrayList<LanguageListItem> list = LanguageRepository.getLanguageList();
        // Every item gets setIsSelect, so only matching codes end up selected; for example type 1
        // with languageIn cn selects the cn item and clears every other one, even if it was
        // selected before.
        String selected = type == 1 ? languageIn : languageOut;
        for (LanguageListItem item : list) {
            item.setIsSelect(item.getLang().equals(selected));
        }
        adapter.setItems(list);
        adapter.payload = new com.jieli.bluetooth.impl.callback.m_2(this, popup, type, 4);
        // getLocationInWindow fills position with the anchor's window x and y; with gravity 0 the
        // popup is placed at that x and at y plus the anchor height, so an anchor at (40, 300)
        // that is 56 tall puts the popup at (40, 356), right below it.
        int[] position = new int[2];
        view.getLocationInWindow(position);
        menu.c();
        menu.d(AppUtils.dp(this, 65.0F));
        popup.showAtLocation(view, 0, position[0], position[1] + view.getHeight());
    }

    /**
     * Shows the start button and ready panel, and hides the end animation and message list with
     * INVISIBLE so they keep their layout space. It then puts the ysai_click_start prompt back
     * into tvRecordMsg.
     */
    public static void resetRecordingUi(CallTranslationActivity activity) {
        activity.binding.ivRecordStart.setVisibility(View.VISIBLE);
        activity.binding.lavRecordEnd.setVisibility(View.INVISIBLE);
        activity.binding.llRecordReady.setVisibility(View.VISIBLE);
        activity.binding.rvContent.setVisibility(View.INVISIBLE);
        activity.binding.tvRecordMsg.setText(R.string.ysai_click_start);
    }
}
