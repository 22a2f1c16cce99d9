/*
 * Text translation screen. After building the view binding, it restores the source and target
 * language codes from SharedPreferences and shows their names. It gets a ServiceViewModel and
 * creates its two LiveData only when they are missing, attaching listeners to the model's worker
 * at that moment, then observes both with TranslateObserver. Clicks are handled by shared listener
 * classes, each created with an integer code that picks the action. The language popup and the
 * play-type button read the same fields and preferences that initData sets, and the audio source
 * is started in onResume and stopped in onDestroy.
 */
package com.selviro.ai.ui;

import app.chat.adapter.MultiTypeAdapter;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.s_2;
import com.daasuu.bl.BubbleLayout;
import com.jieli.bluetooth.impl.callback.m_2;
import com.talvelia.audio.R;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import app.viewmodel.ErrorResultHandler;
import app.viewmodel.ResultDispatcher;
import app.viewmodel.ServiceViewModel;

import app.ui.handlers2.MachineTranslationClickListener;
import app.ui.handlers2.MachineTranslationTask;
import app.ui.handlers2.TranslateObserver;

import app.util.StringUtils;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.CallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.Analytics;

import app.binding.MachineTranslationBinding;

import app.speech.AudioSourceHolder;
import app.speech.GlideManagerHolder;
import app.speech.TtsManagerHolder;

import androidx.viewbinding.ViewBinding;

import app.speech2.TranslateModel;

import config.Constants;
import app.language.LanguageRepository;

import metrics.VersionUtils;

/**
 * 机器翻译
 */
public class MachineTranslationActivity extends BaseActivity<MachineTranslationBinding> {
    /**
     * Passed as the code for the progress observer in initData; the status observer uses 1
     * instead.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Null until initData assigns it, so nothing may use it before initData has run.
     */
    public ServiceViewModel translationViewModel;

    /**
     * Both codes are overwritten in initData from the saved preferences; showLanguagePopup reads
     * sourceLanguage when state is 1 and targetLanguage otherwise.
     */
    public String sourceLanguage = "cn";
    public String targetLanguage = "en";

    /**
     * The TTS manager and the audio source live in static holders that outlive this activity, so
     * the listener is cleared here and the audio source started in onResume is stopped.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        TtsManagerHolder.manager.setListener(null);
        AudioSourceHolder.manager.stop();
    }

    /**
     * This runs on every return to the foreground, not only the first time, and the matching stop
     * is in onDestroy rather than onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AudioSourceHolder.manager.start();
    }

    /**
     * Inflates the layout with no parent, then looks up each required child in turn; id always
     * holds the view currently being checked, so if any lookup returns null the exception below
     * names that view. For example, if iv_copy is absent, id is still R.id.iv_copy when control
     * leaves the nested ifs. cl_title_bar, ll_language_select and tv_title are only checked for
     * presence and are not stored in the binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_machine_translation, null, false);
        int id = R.id.cl_title_bar;
        if (ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input_text;
            EditText etInputText = (EditText) ViewBindings.findChildViewById(view, R.id.et_input_text);
            if (etInputText != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_change;
                    ImageView ivChange = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_change);
                    if (ivChange != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_copy;
                            ImageView ivCopy = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_copy);
                            if (ivCopy != null) {
                                id = R.id.iv_play;
                                ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play);
                                if (ivPlay != null) {
                                    id = R.id.iv_play_type;
                                    ImageView ivPlayType = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play_type);
                                    if (ivPlayType != null) {
                                        id = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            id = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) ViewBindings.findChildViewById(view,
                                                    R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                id = R.id.ll_language_select;
                                                if (ViewBindings.findChildViewById(view, R.id.ll_language_select) != null) {
                                                    id = R.id.tv_language_in;
                                                    TextView tvLanguageIn = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tv_language_in);
                                                    if (tvLanguageIn != null) {
                                                        id = R.id.tv_language_out;
                                                        TextView tvLanguageOut = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_language_out);
                                                        if (tvLanguageOut != null) {
                                                            id = R.id.tv_output;
                                                            TextView tvOutput = (TextView) ViewBindings.findChildViewById(view, R.id.tv_output);
                                                            if (tvOutput != null) {
                                                                id = R.id.tv_title;
                                                                if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                                                    id = R.id.tv_translation;
                                                                    TextView tvTranslation = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_translation);
                                                                    if (tvTranslation != null) {
                                                                        // The root is cast to ConstraintLayout, so the
                                                                        // layout's root element must be that type or this
                                                                        // cast fails.
                                                                        return new MachineTranslationBinding(
                                                                                (ConstraintLayout) view, etInputText,
                                                                                ivBack, ivChange, ivClear, ivCopy,
                                                                                ivPlay, ivPlayType, llLanguageIn,
                                                                                llLanguageOut, tvLanguageIn,
                                                                                tvLanguageOut, tvOutput, tvTranslation);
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
        // Reached only when a lookup returned null; getResourceName yields the "package:id/name"
        // form of the missing view's ID for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The entry event is logged with a count of 1 only when field b of the shared holder
        // object is true, and field d is passed as the Context.
        s_2 tracker = GlideManagerHolder.networkMonitor;
        if (tracker.b) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("count", 1);
            Analytics.onEvent((Context) tracker.d, "text_translation_enter", params);
        }

        // 从 SharedPreferences 中读取之前选择的语言
        sourceLanguage = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("mt_lang_in", "cn");
        // Both defaults match the field initializers, so a first launch with nothing saved shows
        // cn to en.
        targetLanguage = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("mt_lang_out", "en");
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, sourceLanguage));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, targetLanguage));
        // Called before the ViewModel exists, because it depends only on the play-type preference
        // and the audio source holder.
        updatePlayButton();
        // ViewModelProvider returns the same ViewModel to a recreated activity, so the null check
        // below sets up the worker listener once per ViewModel, while a new observer is added for
        // each activity instance.
        ServiceViewModel viewModel = (ServiceViewModel) new ViewModelProvider(this).get(ServiceViewModel.class);
        translationViewModel = viewModel;
        if (viewModel.progressLiveData == null) {
            viewModel.progressLiveData = new MutableLiveData();
            TranslateModel model = viewModel.worker;
            // The listener is created in the same branch as the LiveData, so a ViewModel that
            // already has progressLiveData keeps the listener it already has.
            model.resultListener = new ResultDispatcher(3, viewModel);
        }
        // Observing with this activity as owner limits delivery to the started state and removes
        // the observer on destroy; code 0 marks this as the progress observer.
        viewModel.progressLiveData.observe(this, new TranslateObserver(this,DEFAULT_FLAG));
        ServiceViewModel resultViewModel = translationViewModel;
        if (resultViewModel.statusLiveData == null) {
            MutableLiveData resultLiveData = resultViewModel.statusLiveData = new MutableLiveData();
            TranslateModel model = resultViewModel.worker;
            // The handler is given the new status LiveData directly, with code 2.
            model.errorListener = new ErrorResultHandler(resultLiveData, 2);
        }
        // Code 1 marks this observer as the status observer, as opposed to code 0 for progress.
        resultViewModel.statusLiveData.observe(this, new TranslateObserver(this,1));
    }

    /**
     * Codes 0 to 6 go to one click-listener class and codes 0 and 1 to MachineTranslationTask; the
     * integer alone picks the action inside those classes, so the codes must stay in step with
     * them.
     */
    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new MachineTranslationClickListener(this,0));
        binding.ivClear.setOnClickListener(new MachineTranslationClickListener(this,1));
        binding.tvTranslation.setOnClickListener(new MachineTranslationClickListener(this,2));
        binding.ivCopy.setOnClickListener(new MachineTranslationClickListener(this,3));
        binding.ivPlay.setOnClickListener(new MachineTranslationTask(this,0));
        binding.ivChange.setOnClickListener(new MachineTranslationClickListener(this,4));
        binding.llLanguageIn.setOnClickListener(new MachineTranslationClickListener(this,5));
        binding.llLanguageOut.setOnClickListener(new MachineTranslationClickListener(this,6));
        binding.ivPlayType.setOnClickListener(new MachineTranslationTask(this,1));
    }

    @Override
    public final void initView() {
        // The translate button starts out unselected; the text watcher added next receives this
        // activity and the code 10.
        binding.tvTranslation.setSelected(false);
        binding.etInputText.addTextChangedListener(new n2_2(this,10));
    }

    /**
     * Builds a fresh popup on each call. state 1 edits the source language and 2 the target
     * language. The list comes from LanguageRepository, the current code is marked as selected,
     * and an item callback is attached that receives the popup, the state and the code 7. The
     * popup opens just below the anchor view.
     */
    public final void showLanguagePopup(View view, int state) {
        BubbleLayout contentView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = StringUtils.createPopupWindow(this, contentView);

        RecyclerView rvContent = contentView.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MultiTypeAdapter listAdapter = new MultiTypeAdapter(8);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(listAdapter);

        ArrayList<LanguageListItem> languages = LanguageRepository.getLanguages();

        // Any state other than 1, not just 2, falls back to the target language.
        String language = state == 1 ? sourceLanguage : targetLanguage; // 1表示源语言，2表示目标语言
        for (LanguageListItem item : languages) {
            // Every item's flag is rewritten, so only items whose code equals the current one end
            // up selected, and none are selected if no code matches.
            item.setIsSelect(item.getLang().equals(language));
        }
        listAdapter.setData(languages);
        listAdapter.payload = new m_2(this, popupWindow, state, 7);

        int[] location = new int[2];
        view.getLocationInWindow(location);

        contentView.c();

        // The value passed to d is 65 dp when state is 2 and 12 dp for any other state, converted
        // by dpToPx.
        contentView.d(VersionUtils.dpToPx(this, state == 2 ? 65.0F : 12.0F));

        // getLocationInWindow gives the anchor's top-left corner, and adding its height puts the
        // popup's top at the anchor's bottom edge; for example, an anchor at (40, 300) that is 48
        // tall gives (40, 348).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
    }

    /**
     * Reads "mt_play_type", falling back to Constants.DEFAULT_PLAY. That value shows the bt icon
     * and stops the audio source. Any other value shows the speaker icon and calls play, so
     * initData may start playback simply by restoring a saved non-default type.
     */
    public final void updatePlayButton() {
        int playType = ((SharedPreferences) CallbackAdapter.getInstance().primary).getInt("mt_play_type",
                Constants.DEFAULT_PLAY);
        if (playType == Constants.DEFAULT_PLAY) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AudioSourceHolder.manager.stop();
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            AudioSourceHolder.manager.play();
        }
    }
}
