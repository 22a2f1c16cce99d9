/*
 * Runs a two-language conversation screen. It restores the input and output language codes from
 * shared preferences and wires a FreeTalkViewModel. That ViewModel's SpeechSession worker receives
 * ChatStreamConsumer and ErrorResultHandler listeners tied to four LiveData fields, and
 * FreeTalkObserver instances watch those fields. Each LiveData, and the worker listener that goes
 * with it, is created only when the field is still null, so a recreated activity reuses both and
 * only adds a new observer. showLanguagePopup lists the languages with the current code marked.
 * onStop stops recognition and the session and then saves the cache, and onResume resumes the
 * audio source.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f0;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.chat.adapter.MultiTypeAdapter;
import app.bridge.CallbackAdapter;
import app.speech2.SpeechSession;
import app.ui.handlers2.ActivityActionTask;
import app.ui.handlers2.CallbackRouter;
import app.ui.handlers2.FreeTalkClickListener;
import app.ui.handlers2.FreeTalkTask;
import app.viewmodel.FreeTalkViewModel;
import app.viewmodel.ErrorResultHandler;
import app.viewmodel.ChatStreamConsumer;
import app.voice.ActivityCallback;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.LoadingDialog;
import app.ui.handlers2.FreeTalkObserver;
import app.speech.AudioSourceHolder;
import app.speech.GlideManagerHolder;
import app.speech.TtsManagerHolder;
import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.daasuu.bl.BubbleLayout;
import com.talvelia.audio.R;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import util.Logger2;

import app.util.StringUtils;

import app.language.LanguageRepository;

import analytics.Analytics;

import databinding.DeviceModel2;

import metrics.VersionUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeTalkActivity extends BaseActivity<DeviceModel2> {
    /**
     * Created in initView, and initListener then sets its payload, so initView must have run
     * before initListener or that assignment throws a NullPointerException.
     */
    public MultiTypeAdapter adapter;

    public final FreeTalkTask asrListener = new FreeTalkTask(this, 3);

    /**
     * These defaults are replaced in initData by the ft_lang_in and ft_lang_out preferences, whose
     * own fallbacks are the same cn and en codes, so a first launch shows cn to en.
     */
    public String languageIn = "cn";
    public String languageOut = "en";
    public FreeTalkViewModel viewModel;
    /**
     * Registered with the back-pressed dispatcher in initListener, with this activity as its
     * lifecycle owner.
     */
    public final f0 backPressedCallback = new f0(this, 7);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the callback on the shared TTS manager means the holder no longer keeps this
        // destroyed activity's callback.
        TtsManagerHolder.manager.setCallback(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pairs with stopAsr in onStop, so audio input is resumed each time the screen comes back
        // to the foreground.
        AudioSourceHolder.manager.resume();
    }


    @Override
    public final void onStop() {
        super.onStop();
        // Steps run in a fixed order: recognition stops, then the worker session stops, and only
        // then is the ViewModel cache written.
        Logger2.log(TAG, "stopASR");
        AudioSourceHolder.manager.stopAsr();
        viewModel.worker.stopSession();
        viewModel.saveCache();
    }

    public int position;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_free_talk, null, false);
        int missingId = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_change;
                ImageView ivChange = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_change);
                if (ivChange != null) {
                    missingId = R.id.iv_clear;
                    ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                    if (ivClear != null) {
                        missingId = R.id.iv_free_talk;
                        ImageView ivFreeTalk = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_free_talk);
                        if (ivFreeTalk != null) {
                            missingId = R.id.iv_voice_level;
                            ImageView ivVoiceLevel = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_voice_level);
                            if (ivVoiceLevel != null) {
                                missingId = R.id.lav_free_talk;
                                LottieAnimationView lavFreeTalk =
                                        (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_free_talk);
                                if (lavFreeTalk != null) {
                                    missingId = R.id.ll_language_in;
                                    LinearLayout llLanguageIn =
                                            (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_language_in);
                                    if (llLanguageIn != null) {
                                        missingId = R.id.ll_language_out;
                                        LinearLayout llLanguageOut =
                                                (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_language_out);
                                        if (llLanguageOut != null) {
                                            missingId = R.id.ll_language_select;
                                            LinearLayout llLanguageSelect = (LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_language_select);
                                            if (llLanguageSelect != null) {
                                                missingId = R.id.ll_talk;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_talk) != null) {
                                                    missingId = R.id.rv_conv;
                                                    RecyclerView rvConv =
                                                            (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_conv);
                                                    if (rvConv != null) {
                                                        missingId = R.id.tv_language_in;
                                                        TextView tvLanguageIn =
                                                                (TextView) ViewFinder.findChildViewById(view, R.id.tv_language_in);
                                                        if (tvLanguageIn != null) {
                                                            missingId = R.id.tv_language_out;
                                                            TextView tvLanguageOut = (TextView) ViewFinder.findChildViewById(view,
                                                                    R.id.tv_language_out);
                                                            if (tvLanguageOut != null) {
                                                                missingId = R.id.tv_title;
                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                                    return new DeviceModel2((ConstraintLayout) view, ivBack,
                                                                            ivChange, ivClear, ivFreeTalk, ivVoiceLevel,
                                                                            lavFreeTalk, llLanguageIn, llLanguageOut,
                                                                            llLanguageSelect, rvConv, tvLanguageIn,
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
        // getResourceName turns the numeric id into its package:type/entry name, which makes the
        // exception message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 数据埋点
        if (GlideManagerHolder.networkMonitor.b) {
            // The free_chat_enter event carries a count of 1 for each entry into the screen.
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            Analytics.onEvent((Context) GlideManagerHolder.networkMonitor.d, "free_chat_enter", map);
        }
        // The SharedPreferences object comes from CallbackAdapter's primary field. Missing keys
        // fall back to cn and en.
        languageIn = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("ft_lang_in", "cn");
        languageOut = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("ft_lang_out", "en");
        // Labels are resolved from the stored codes through LanguageRepository, so they match the
        // codes that showLanguagePopup marks as selected.
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, languageIn));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, languageOut));

        // ViewModelProvider returns the same ViewModel instance across configuration changes. That
        // is why each LiveData below is null-checked: worker listeners are attached only on first
        // creation, while every new activity instance still registers its own observer.
        viewModel = (FreeTalkViewModel) new ViewModelProvider(this).get(FreeTalkViewModel.class);
        // 首次观察时创建 LiveData 并注册会话回调
        if (viewModel.itemsLiveData == null) {
            viewModel.itemsLiveData = new MutableLiveData<>();
            viewModel.worker.setSourceListener(new ChatStreamConsumer(viewModel, 0));
        }
        // Each observer is bound to this activity's lifecycle, so LiveData removes it when the
        // activity is destroyed.
        viewModel.itemsLiveData.observe(this, new FreeTalkObserver(this, 0));
        if (viewModel.loadingLiveData == null) {
            viewModel.loadingLiveData = new MutableLiveData<>();
            viewModel.worker.setStatusListener(new ChatStreamConsumer(viewModel, 1));
        }
        viewModel.loadingLiveData.observe(this, new FreeTalkObserver(this, 1));
        if (viewModel.stageLiveData == null) {
            viewModel.stageLiveData = new MutableLiveData<>();
            // ChatStreamConsumer index 2 becomes the session's loadingListener whatever value
            // session.mode holds.
            SpeechSession session = viewModel.worker;
            ChatStreamConsumer loadingCallback = new ChatStreamConsumer(viewModel, 2);
            switch (session.mode) {
                case 0:
                    session.loadingListener = loadingCallback;
                    break;
                default:
                    session.loadingListener = loadingCallback;
                    break;
            }
        }
        viewModel.stageLiveData.observe(this, new FreeTalkObserver(this, 2));
        if (viewModel.selectedIdLiveData == null) {
            // The new LiveData is kept in a local so that the ErrorResultHandler is built around
            // this exact instance. For any mode, that handler is stored in session.llmModel.
            MutableLiveData liveData = viewModel.selectedIdLiveData = new MutableLiveData<>();
            SpeechSession session = viewModel.worker;
            ErrorResultHandler selectedCallback = new ErrorResultHandler(liveData, 1);
            switch (session.mode) {
                case 0:
                    session.llmModel = selectedCallback;
                    break;
                default:
                    session.llmModel = selectedCallback;
                    break;
            }
        }
        viewModel.selectedIdLiveData.observe(this, new FreeTalkObserver(this, 3));
        // start is called last, once all four LiveData fields exist and each has an observer from
        // this activity.
        viewModel.start();
    }

    @Override
    public final void initListener() {
        // Because this activity is passed as the LifecycleOwner, the callback only receives back
        // presses while the activity is at least started, and it is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // The shared FreeTalkClickListener gets a distinct index for each view: 0 back, 1 change,
        // 2 input language, 3 output language, 4 clear.
        binding.ivBack.setOnClickListener(new FreeTalkClickListener(this, 0));
        binding.ivFreeTalk.setOnClickListener(new ActivityActionTask(this, 3));
        binding.ivChange.setOnClickListener(new FreeTalkClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new FreeTalkClickListener(this, 2));
        binding.llLanguageOut.setOnClickListener(new FreeTalkClickListener(this, 3));
        binding.ivClear.setOnClickListener(new FreeTalkClickListener(this, 4));
        // The adapter's payload is an ActivityCallback with index 24 that holds this activity.
        adapter.payload = new ActivityCallback(24, this);
    }

    @Override
    public final void initView() {
        // Keeps the display from sleeping while this window is shown during a conversation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new MultiTypeAdapter(5);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvConv);
        binding.rvConv.setAdapter(adapter);
        // With a null item animator, list updates are applied without RecyclerView's default
        // change animations.
        binding.rvConv.setItemAnimator(null);
    }

    /**
     * Each call inflates a fresh bubble layout, popup and adapter. The adapter payload receives
     * the popup and the type, so a selection can apply to the correct side. The popup opens just
     * below the anchor, at the anchor's window x and at its y plus its height. Example: an anchor
     * at (40, 300) with height 48 opens the popup at (40, 348). The value given to the bubble is
     * 65dp for type 2 and 12dp otherwise, converted to pixels.
     */
    public final void showLanguagePopup(View anchorView, int type) {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = StringUtils.createPopupWindow(this, bubbleLayout);
        RecyclerView rvContent = bubbleLayout.findViewById(R.id.rv_content);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        MultiTypeAdapter mAdapter = new MultiTypeAdapter(8);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(mAdapter);

        ArrayList<LanguageListItem> datas = LanguageRepository.getLanguageList();
        String lang;
        // Only type 1 compares against languageIn; type 2 or any other value compares against
        // languageOut.
        lang = type == 1 ? languageIn : languageOut;
        for (LanguageListItem item : datas) {
            // Every item's flag is written explicitly, so a selection left over from an earlier
            // popup is cleared. equals makes this an exact, case-sensitive match on the code
            // string.
            item.setIsSelect(item.getLang().equals(lang));
        }
        mAdapter.setList(datas);
        mAdapter.payload = new com.jieli.bluetooth.impl.callback.m_2(this, popupWindow, type, 6);
        int[] location = new int[2];
        // getLocationInWindow fills location with window-relative x and y, which are the
        // coordinates showAtLocation expects with NO_GRAVITY.
        anchorView.getLocationInWindow(location);
        bubbleLayout.c();
        bubbleLayout.d(VersionUtils.dpToPx(this, type == 2 ? 65f : 12f));
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + anchorView.getHeight());
    }

    public long lastTalkTime = 0;
    public final LoadingDialog voiceRecorder = new LoadingDialog();

    public final CommonDialog tipDialog = new CommonDialog();

    public final void showRecordTipDialog() {
        // Returns early while the fragment is already added, so repeated taps do not add the same
        // dialog twice.
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_record_tip);
        // The dialog callback is a CallbackRouter with index 4 that holds this activity.
        tipDialog.callback = new CallbackRouter(4, this);
        tipDialog.show(getSupportFragmentManager(), TAG);
    }
    public static final int INITIAL_VALUE = 0x00000000;
}
