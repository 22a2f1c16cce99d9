/*
 * Live recording screen. It checks and binds the layout, reads the language from the "lang" Intent
 * extra and attaches four RecordObserver instances (codes 0 to 3) to CardRecordViewModel. Three of
 * the LiveData are created lazily here, and when they are created the completion, error and end
 * listeners are set on the model's recognizer. The screen is kept on, back presses go through
 * backCallback, and the control and save buttons use RecordActionTask codes 0 and 1.
 * showPausedState and showTipDialog change only the UI.
 */
package com.selviro.ai.ui;

import app.chat.adapter.ChatAdapter;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f0;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.voiceassistant.EditDialog;
import app.voiceassistant.CommonDialog;

import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import util.Logger2;

import app.viewmodel.ProgressResultListener;
import app.viewmodel.CardRecordViewModel;
import app.viewmodel.ErrorResultHandler;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.RecordBinding;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers2.MultiActionListener;
import app.ui.handlers2.RecordObserver;
import app.ui.handlers2.NavClickListener;
import app.ui.handlers2.RecordActionTask;

/**
 * 实时录制界面
 */
public class RecordActivity extends BaseActivity<RecordBinding> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned in initData; the four observers are attached to its LiveData.
     */
    public CardRecordViewModel recordViewModel;
    public long elapsedTime;
    /**
     * Taken from the "lang" Intent extra, so it is null when the starter did not supply one.
     */
    public String language;

    /**
     * One dialog instance is reused; showTipDialog rewrites its fields before each show.
     */
    public final CommonDialog tipDialog = new CommonDialog();
    /**
     * Null until initView creates it.
     */
    public ChatAdapter levelAdapter;

    public final EditDialog recordHelper = new EditDialog();

    /**
     * Registered in initListeners with the back dispatcher, tied to this activity's lifecycle.
     */
    public final f0 backCallback = new f0(this, 8);

    /**
     * Same checked-lookup pattern as the other screens: id tracks the view being checked so the
     * exception can name it. cl_title_bar, iv_save, ll_bottom_bar, ll_record_msg, tv_save and
     * tv_title are only checked for presence and are not kept in the binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record, null, false);
        int id = R.id.cl_title_bar;
        if (ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_control;
                ImageView ivControl = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_control);
                if (ivControl != null) {
                    id = R.id.iv_save;
                    if (ViewBindings.findChildViewById(view, R.id.iv_save) != null) {
                        id = R.id.iv_voice_level;
                        ImageView ivVoiceLevel = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_voice_level);
                        if (ivVoiceLevel != null) {
                            id = R.id.ll_bottom_bar;
                            if (ViewBindings.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                id = R.id.ll_control;
                                LinearLayout llControl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_control);
                                if (llControl != null) {
                                    id = R.id.ll_no_record;
                                    LinearLayout llNoRecord = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_no_record);
                                    if (llNoRecord != null) {
                                        id = R.id.ll_record_msg;
                                        if (ViewBindings.findChildViewById(view, R.id.ll_record_msg) != null) {
                                            id = R.id.ll_save;
                                            LinearLayout llSave = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_save);
                                            if (llSave != null) {
                                                id = R.id.rv_content;
                                                RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_content);
                                                if (rvContent != null) {
                                                    id = R.id.tv_control;
                                                    TextView tvControl = (TextView) ViewBindings.findChildViewById(view, R.id.tv_control);
                                                    if (tvControl != null) {
                                                        id = R.id.tv_record_msg;
                                                        TextView tvRecordMsg = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_record_msg);
                                                        if (tvRecordMsg != null) {
                                                            id = R.id.tv_record_time;
                                                            TextView tvRecordTime = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_record_time);
                                                            if (tvRecordTime != null) {
                                                                id = R.id.tv_save;
                                                                if (ViewBindings.findChildViewById(view, R.id.tv_save) != null) {
                                                                    id = R.id.tv_title;
                                                                    if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                                                        // Passes eleven views in a fixed order that must
                                                                        // match the RecordBinding constructor; a swap
                                                                        // between two views of the same type would compile
                                                                        // but bind the wrong view.
                                                                        return new RecordBinding((ConstraintLayout) view,
                                                                                ivBack, ivControl, ivVoiceLevel,
                                                                                llControl, llNoRecord, llSave,
                                                                                rvContent, tvControl, tvRecordMsg,
                                                                                tvRecordTime);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        language = getIntent().getStringExtra("lang");
        Logger2.info(TAG, "lang:" + language);

        // The card LiveData comes from a getter, unlike the other three, which are null-checked
        // and created in this method.
        recordViewModel = (CardRecordViewModel) new ViewModelProvider(this).get(CardRecordViewModel.class);
        recordViewModel.getCardLiveData().observe(this, new RecordObserver(this,DEFAULT_FLAG));

        CardRecordViewModel longViewModel = recordViewModel;
        // Because the ViewModel survives recreation, a second activity instance finds longLiveData
        // already set, reuses it with its listener, and only adds its own observer.
        if (longViewModel.longLiveData == null) {
            longViewModel.longLiveData = new MutableLiveData();
            // Code 0 goes to the completion listener and code 1 to the error listener, both built
            // on the same ViewModel.
            longViewModel.recognizer.setCompletionListener(new ProgressResultListener(longViewModel, 0));
        }
        longViewModel.longLiveData.observe(this, new RecordObserver(this,1));
        CardRecordViewModel doubleLongViewModel = recordViewModel;
        if (doubleLongViewModel.doubleLiveData == null) {
            doubleLongViewModel.doubleLiveData = new MutableLiveData();
            doubleLongViewModel.recognizer.setErrorListener(new ProgressResultListener(doubleLongViewModel, 1));
        }
        doubleLongViewModel.doubleLiveData.observe(this, new RecordObserver(this,2));

        CardRecordViewModel stateViewModel = recordViewModel;
        if (stateViewModel.stateLiveData == null) {
            MutableLiveData stateLiveData = stateViewModel.stateLiveData = new MutableLiveData();
            // The end listener writes to stateLiveData through an ErrorResultHandler with code 0.
            stateViewModel.recognizer.setEndListener(new ErrorResultHandler(stateLiveData, 0));
        }
        // Observer codes 0 to 3 correspond in order to the card, long, double and state LiveData.
        stateViewModel.stateLiveData.observe(this, new RecordObserver(this,3));
    }

    @Override
    public final void initListeners() {
        // With this activity as the lifecycle owner, the callback is active only while the
        // activity is started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        binding.ivBack.setOnClickListener(new NavClickListener(this,DEFAULT_FLAG));
        binding.ivControl.setOnClickListener(new RecordActionTask(this,DEFAULT_FLAG));
        binding.llSave.setOnClickListener(new RecordActionTask(this,1));
    }

    @Override
    public final void initView() {
        // The flag holds only while this window is shown, so the screen does not sleep during a
        // recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        levelAdapter = new ChatAdapter(2);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1,binding.rvContent);
        binding.rvContent.setAdapter(levelAdapter);
        // The fixed-size hint lets adapter updates skip re-measuring the RecyclerView, so its size
        // must not depend on the number of items.
        binding.rvContent.setHasFixedSize(true);
    }

    /**
     * Static and given the activity explicitly; it changes only the message, icon and control
     * label, not the recording itself.
     */
    public static void showPausedState(RecordActivity activity) {
        activity.binding.tvRecordMsg.setText(R.string.ysai_pause);
        activity.binding.ivControl.setImageResource(R.drawable.ai_ic_resume);
        activity.binding.tvControl.setText(R.string.ysai_continue);
    }



    /**
     * Nothing happens when isAdded() returns true. Otherwise the one dialog instance gets its title,
     * message and callback reset before it is shown.
     */
    public final void showTipDialog() {
        // Showing a DialogFragment that is already added throws IllegalStateException, which this
        // check prevents.
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_record_tip);
        // Action code 1 selects what MultiActionListener does with this activity.
        tipDialog.callback = new MultiActionListener(1,this);
        tipDialog.show(getSupportFragmentManager(), TAG);
    }
}
