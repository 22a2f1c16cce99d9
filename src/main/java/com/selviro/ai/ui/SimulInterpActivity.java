/*
 * Runs the simultaneous interpretation screen. createBinding checks that every required view
 * exists. initData restores the input and output languages, the speaker setting and the
 * accumulated recording time, and wires LiveData observers to a SimulInterpViewModel. initListener
 * and initView attach the handlers and set up the message list. Language choice goes through a
 * popup list anchored under the tapped view, where the channel argument picks whether langIn or
 * langOut is marked. stopRecording stops the audio source and the repository and saves the elapsed
 * time under si_record_time, the same key initData reads back.
 */
package com.selviro.ai.ui;

import app.chat.adapter.MultiTypeAdapter;
import app.chat.adapter.ChatAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.WindowManager;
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

import bindingutil.ViewLookup;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.s_2;
import com.daasuu.bl.BubbleLayout;
import com.talvelia.audio.R;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import util.Logger2;

import app.viewmodel.ErrorResultHandler;
import app.viewmodel.SimulInterpViewModel;

import app.util.StringUtils;

import app.device2.DeviceFilter;

import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import app.bridge.CallbackAdapter;

import app.listener.ActivationListener;

import analytics.Analytics;

import app.databinding.SimulInterpBinding;

import app.speech.ConfigHolder;
import app.speech.AudioSourceHolder;
import app.speech.TtsManagerHolder;
import app.speech.GlideManagerHolder;

import androidx.viewbinding.ViewBinding;

import app.speech2.AstSpeechModel;

import app.ui.handlers2.SimulInterpClickListener;
import app.ui.handlers2.SimulInterpObserver;
import app.ui.handlers2.SimulInterpTask;

import metrics.VersionUtils;

import app.language.LanguageRepository;

/**
 * 同声翻译
 */
public class SimulInterpActivity extends BaseActivity<SimulInterpBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;
    public SimulInterpViewModel viewModel;
    public boolean speakerOn; // 是否打开扬声器
    public String langIn = "cn"; // 输入语言
    public String langOut = "en"; // 输出语言
    public long recordStartTime;
    public ChatAdapter adapter;
    /**
     * The single dialog reused by showRecordTipDialog. Because it is final and never replaced,
     * fields set on one show remain for the next.
     */
    public final CommonDialog commonDialog = new CommonDialog();
    /**
     * Registered in initListener with the back-press dispatcher, tied to this activity's
     * lifecycle.
     */
    public final f0 backPressedCallback = new f0(this, 9);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the listener on the process-wide TtsManagerHolder instance once this screen is
        // destroyed.
        TtsManagerHolder.INSTANCE.setListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the shared audio source each time the screen returns to the foreground,
        // including the first start.
        AudioSourceHolder.INSTANCE.resume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Dereferences viewModel, which is assigned in initData. If it is still null here, this
        // throws NullPointerException.
        viewModel.stop();
    }

    // 查找布局中的必需控件，缺失时抛出异常
    @Override
    public final ViewBinding createBinding() {
        // Inflated detached, with a null parent and attachToRoot false. The root is cast to
        // ConstraintLayout only when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp, null, false);
        // id tracks the view being looked up so the throw below can name the first one not found.
        // cl_title_bar, ll_record_msg and tv_title are only checked and are not stored in the
        // binding.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewLookup.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_auto_play;
            ImageView ivAutoPlay = (ImageView) ViewLookup.findChildViewById(view, R.id.iv_auto_play);
            if (ivAutoPlay != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewLookup.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_change;
                    ImageView ivChange = (ImageView) ViewLookup.findChildViewById(view, R.id.iv_change);
                    if (ivChange != null) {
                        id = R.id.iv_list;
                        // iv_list is cast to TextView despite its prefix, so the layout must
                        // declare it as a TextView or the cast throws ClassCastException.
                        TextView ivList = (TextView) ViewLookup.findChildViewById(view, R.id.iv_list);
                        if (ivList != null) {
                            id = R.id.iv_record_start;
                            ImageView ivRecordStart = (ImageView) ViewLookup.findChildViewById(view, R.id.iv_record_start);
                            if (ivRecordStart != null) {
                                id = R.id.iv_save;
                                ImageView ivSave = (ImageView) ViewLookup.findChildViewById(view, R.id.iv_save);
                                if (ivSave != null) {
                                    id = R.id.lav_record_end;
                                    LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewLookup.findChildViewById(view,
                                            R.id.lav_record_end);
                                    if (lavRecordEnd != null) {
                                        id = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) ViewLookup.findChildViewById(view,
                                                R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            id = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) ViewLookup.findChildViewById(view,
                                                    R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                id = R.id.ll_language_select;
                                                LinearLayout llLanguageSelect = (LinearLayout) ViewLookup.findChildViewById(view,
                                                        R.id.ll_language_select);
                                                if (llLanguageSelect != null) {
                                                    id = R.id.ll_record_msg;
                                                    if ((LinearLayout) ViewLookup.findChildViewById(view,
                                                            R.id.ll_record_msg) != null) {
                                                        id = R.id.rv_content;
                                                        RecyclerView rvContent = (RecyclerView) ViewLookup.findChildViewById(view,
                                                                R.id.rv_content);
                                                        if (rvContent != null) {
                                                            id = R.id.tv_language_in;
                                                            TextView tvLanguageIn = (TextView) ViewLookup.findChildViewById(view,
                                                                    R.id.tv_language_in);
                                                            if (tvLanguageIn != null) {
                                                                id = R.id.tv_language_out;
                                                                TextView tvLanguageOut = (TextView) ViewBindings
                                                                        .findChildViewById(view, R.id.tv_language_out);
                                                                if (tvLanguageOut != null) {
                                                                    id = R.id.tv_record_msg;
                                                                    TextView tvRecordMsg = (TextView) ViewBindings
                                                                            .findChildViewById(view, R.id.tv_record_msg);
                                                                    if (tvRecordMsg != null) {
                                                                        id = R.id.tv_record_time;
                                                                        TextView tvRecordTime = (TextView) ViewBindings
                                                                                .findChildViewById(view, R.id.tv_record_time);
                                                                        if (tvRecordTime != null) {
                                                                            id = R.id.tv_tip;
                                                                            TextView tvTip = (TextView) ViewBindings
                                                                                    .findChildViewById(view, R.id.tv_tip);
                                                                            if (tvTip != null) {
                                                                                id = R.id.tv_title;
                                                                                if ((TextView) ViewLookup.findChildViewById(view,
                                                                                        R.id.tv_title) != null) {
                                                                                    // The root and sixteen views reach the binding, in
                                                                                    // constructor order from ivAutoPlay to tvTip.
                                                                                    return new SimulInterpBinding(
                                                                                            (ConstraintLayout) view, ivAutoPlay,
                                                                                            ivBack, ivChange, ivList, ivRecordStart,
                                                                                            ivSave, lavRecordEnd, llLanguageIn,
                                                                                            llLanguageOut, llLanguageSelect,
                                                                                            rvContent, tvLanguageIn, tvLanguageOut,
                                                                                            tvRecordMsg, tvRecordTime, tvTip);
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
        // If, for example, tv_tip is absent, id is R.id.tv_tip and the NullPointerException
        // message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The entry event is sent only when field b of GlideManagerHolder.INSTANCE is true. Field
        // d is used as the Context, and each entry reports a count of 1.
        s_2 analyticsState = GlideManagerHolder.INSTANCE;
        if (analyticsState.b) {
            HashMap map = new HashMap<>();
            map.put("count", 1);
            Analytics.onEvent((Context) analyticsState.d, "simultaneous_translation_enter", map);
        }
        // Stored choices override the field defaults. When a key is absent, the fallback cn or en
        // matches the initialiser, so behaviour is the same as on a first launch.
        langIn = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("si_lang_in", "cn");
        langOut = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("si_lang_out", "en");

        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, langIn)); // 获取选中语言名称
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, langOut)); // 获取选中语言名称

        // speakerOn starts from the auto-broadcast setting and drives three things: the speaker
        // icon, the view model's isPaused flag and, for an AstSpeechModel repository, both its
        // audio and encode switches.
        speakerOn = ConfigHolder.INSTANCE.autoBroadcast;
        binding.ivAutoPlay.setImageResource(speakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);

        viewModel = new ViewModelProvider(this).get(SimulInterpViewModel.class);

        viewModel.isPaused = speakerOn;
        // Repositories of any other type get no audio or encode flags here. Only an AstSpeechModel
        // is adjusted.
        if (viewModel.repository instanceof AstSpeechModel) {
            AstSpeechModel astModel = ((AstSpeechModel) viewModel.repository);
            astModel.audioEnabled = speakerOn;
            astModel.encodeEnabled = speakerOn;
        }

        // Three SimulInterpObserver instances, indices 0 to 2, observe the list, status and
        // duration LiveData with this activity as owner. They stop receiving updates when the
        // activity is destroyed.
        viewModel.getListLive().observe(this, new SimulInterpObserver(this, 0));
        // statusLive is created once per view model, and the repository's status listener is wired
        // only at that moment. Because ViewModelProvider keeps the view model across recreation, a
        // recreated activity reuses that listener rather than adding another.
        if (viewModel.statusLive == null) {
            MutableLiveData statusLive = viewModel.statusLive = new MutableLiveData();
            viewModel.repository.setStatusListener(new ErrorResultHandler(statusLive, 0));
        }
        viewModel.statusLive.observe(this, new SimulInterpObserver(this, 1));
        viewModel.getDurationLive().observe(this, new SimulInterpObserver(this, 2));

        // 恢复缓存
        viewModel.restoreCache();
        // The stored string is what stopRecording wrote, e.g. "12345" becomes 12345L. An unset key
        // parses the default "0", while a non-numeric value would throw NumberFormatException.
        viewModel.recordTime = Long.parseLong(((SharedPreferences) CallbackAdapter.getInstance().primary).getString("si_record_time", "0"));
        // postValue delivers on the main thread later, so the duration observer sees the restored
        // time after this method returns rather than during it.
        viewModel.getDurationLive().postValue(viewModel.recordTime);
    }

    @Override
    public final void initListener() {
        // Adding the callback with this activity as owner removes it automatically when the
        // lifecycle reaches destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // The five navigation and language views share SimulInterpClickListener and differ only by
        // the integers 0 to 4.
        binding.ivBack.setOnClickListener(new SimulInterpClickListener(this, 0));
        binding.ivChange.setOnClickListener(new SimulInterpClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new SimulInterpClickListener(this, 2));
        binding.llLanguageOut.setOnClickListener(new SimulInterpClickListener(this, 3));
        binding.ivList.setOnClickListener(new SimulInterpClickListener(this, 4));

        // The record-start icon and the end animation share one SimulInterpTask instance, so both
        // taps reach the same handler object. Save and auto-play get their own instances, built
        // with 1 and 2.
        SimulInterpTask recordTask = new SimulInterpTask(this, 0);
        binding.ivRecordStart.setOnClickListener(recordTask);
        binding.lavRecordEnd.setOnClickListener(recordTask);
        binding.ivSave.setOnClickListener(new SimulInterpTask(this, 1));
        binding.ivAutoPlay.setOnClickListener(new SimulInterpTask(this, 2));
    }

    @Override
    public final void initView() {
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adapter = new ChatAdapter(4);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
        // A null item animator makes list updates apply without RecyclerView's change animations.
        binding.rvContent.setItemAnimator(null);
    }

    public final void showLanguagePopup(View view, int channel) {
        // Inflated without a parent. The root of popup_select is cast to BubbleLayout, which
        // throws ClassCastException if it is another type, and is then handed to
        // StringUtils.createPopupWindow.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        BubbleLayout root = (BubbleLayout) popupView;
        PopupWindow popupWindow = StringUtils.createPopupWindow(this, root);

        // This rv_content is looked up inside the popup view, not in the activity's own list that
        // uses the same ID.
        RecyclerView rv = popupView.findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(8);

        rv.setLayoutManager(manager);
        rv.setAdapter(multiTypeAdapter);

        // When the domestic-server flag is set, DeviceFilter narrows the list into a new list.
        // Otherwise the list from LanguageRepository is used as returned.
        List<LanguageListItem> laList = LanguageRepository.getLanguageList();
        if (ConfigHolder.INSTANCE.domesticServer) {
            laList = (List<LanguageListItem>) laList.stream().filter(new DeviceFilter()).collect(Collectors.toList());
        }

        // Channel 1 marks the current input language, and any other channel value marks the output
        // language. For example, with langIn "cn" and channel 1, only the item whose getLang() is
        // "cn" ends up selected.
        String lang = channel == 1 ? langIn : langOut;
        // Each item's flag is explicitly set true or false, so no selection from an earlier pass
        // survives on these items.
        for (LanguageListItem item : laList) {
            if (item.getLang().equals(lang)) {
                item.setIsSelect(true);
            } else {
                item.setIsSelect(false);
            }
        }

        multiTypeAdapter.setList(laList);
        // The payload is built from this activity, the popup window, the channel and 8, so it is
        // created fresh for each popup.
        multiTypeAdapter.payload = new com.jieli.bluetooth.impl.callback.m_2(this, popupWindow, channel, 8);

        // The anchor coordinates are taken in window space, and the popup's top edge is placed at
        // the anchor's bottom. For an anchor at (40, 300) with height 50, the popup shows at (40,
        // 350).
        final int[] xy = new int[2];
        view.getLocationInWindow(xy);

        root.c();
        // The value given to root.d is 65 dp for channel 2 and 12 dp for any other channel,
        // converted by VersionUtils.dpToPx before the popup is shown.
        root.d(VersionUtils.dpToPx(this, channel == 2 ? 65.0F : 12.0F));
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xy[0], xy[1] + view.getHeight());
    }

    public final void showRecordTipDialog() {
        // Returns while isAdded() is true, so the tip's fields are not reset.
        if (commonDialog.isAdded()) {
            return;
        }
        // Title and message are reapplied on each show. A new ActivationListener built with 28 and
        // this activity replaces any previous callback.
        commonDialog.title = getString(R.string.ysai_tip);
        commonDialog.message = getString(R.string.ysai_record_tip);
        commonDialog.callback = new ActivationListener(28, this);
        commonDialog.show(getSupportFragmentManager(), tag);
    }

    public static void stopRecording(SimulInterpActivity that) {
        // The steps run in a fixed order: log under the activity's tag, stop the audio source,
        // save the elapsed time, and only then stop the repository.
        Logger2.log(that.tag, "stopASR");
        AudioSourceHolder.INSTANCE.stop();

        SimulInterpViewModel viewModel = that.viewModel;
        // A null duration, as when no value has been posted yet, is saved as 0. Otherwise the
        // LiveData value is stored both in recordTime and, as a decimal string, under
        // si_record_time for initData to parse.
        Long duration = (Long) viewModel.getDurationLive().getValue();
        viewModel.recordTime = duration == null ? 0L : duration;
        CallbackAdapter.getInstance().putString2("si_record_time", viewModel.recordTime + "");
        // isRecording is cleared before repository.stop(), so the view model already reports not
        // recording while the repository is being stopped.
        viewModel.isRecording = false;
        viewModel.repository.stop();
    }

    /** Stops the interpretation (the handlers' name for stopRecording). */
    public static void stopTranslation(SimulInterpActivity that) {
        stopRecording(that);
    }
}
