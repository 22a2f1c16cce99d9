/*
 * Drives a recording screen backed by RecordingViewModel. initData makes sure the recording flag,
 * paused flag, duration, amplitude and state streams exist, and observes each through a
 * CardRecordListener variant. initListener wires back, play/pause and save clicks.
 * transcribeRecording passes the recorder's current position and the chosen language to an
 * AudioSaveCallback, and reports -1 at once when there is no recorder or nothing recorded.
 * onDestroy releases the recorder, and both dialogs return early when they are already added.
 */
package com.selviro.ai.ui;

import app.click.ClickDispatcher;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f0;
import androidx.lifecycle.MutableLiveData;

import androidx.core.content.ContextCompat;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.EditDialog;
import app.voiceassistant.LanguageSelectDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.talvelia.audio.R;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.PcmVisualizerView;

import app.viewmodel.AudioSaveCallback;
import app.viewmodel.RecordState;
import app.viewmodel.RecordingViewModel;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import databinding.AiActivityCardRecordBinding;

import androidx.viewbinding.ViewBinding;

import app.speech2.PlaybackController;

import app.ui.handlers2.CardRecordListener;
import app.ui.handlers2.CardRecordTask;

import app.callback.CallbackAdapter;

import app.language.LanguageRepository;

public class CardRecordActivity extends BaseActivity<AiActivityCardRecordBinding> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned in initData; onDestroy and transcribeRecording check it for null and do nothing
     * when it was never assigned.
     */
    public RecordingViewModel viewModel;

    public final CommonDialog tipDialog = new CommonDialog();
    public final EditDialog progressDialog = new EditDialog();
    /**
     * Each dialog is a single reused fragment; the isAdded checks in showTipDialog and
     * showListDialog stop the same DialogFragment from being shown twice, which the fragment
     * manager rejects with an exception.
     */
    public final LanguageSelectDialog listDialog = new LanguageSelectDialog();

    /**
     * Registered in initListener with this activity as lifecycle owner.
     */
    public final f0 backPressedCallback = new f0(this, 5);

    @Override
    public final ViewBinding getViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.ai_activity_card_record, null, false);
        int id;
        // Each required view is looked up in turn; the first missing one is reported
        missingId: {
            // cl_title_bar and tv_title are only checked for presence and are not kept in the
            // binding.
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.fl_play_pause;
            FrameLayout flPlayPause = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (flPlayPause == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivPlay == null) break missingId;
            id = R.id.lav_record_end;
            LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
            if (lavRecordEnd == null) break missingId;
            id = R.id.pcm_visualizer;
            PcmVisualizerView pcmVisualizer = (PcmVisualizerView) ViewBindings.findChildViewById(root, id);
            if (pcmVisualizer == null) break missingId;
            id = R.id.tv_save;
            TextView tvSave = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvSave == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            return new AiActivityCardRecordBinding((ConstraintLayout) root, flPlayPause, ivBack, ivPlay, lavRecordEnd,
                    pcmVisualizer, tvSave, tvTime);
        }
        // id is the first view that was not found; its package:type/entry name becomes part of the
        // exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The view model survives configuration changes, so each stream is created only if absent.
        // Starting values are false, false, 0L, none and RecordState.IDLE, so every observer
        // except the amplitude one is called with a value as soon as the activity starts.
        viewModel = (RecordingViewModel) new ViewModelProvider(this).get(RecordingViewModel.class);

        if (viewModel.recordingData == null) {
            viewModel.recordingData = new MutableLiveData(false);
        }
        viewModel.recordingData.observe(this, new CardRecordListener(this, 0));

        if (viewModel.pausedData == null) {
            viewModel.pausedData = new MutableLiveData(false);
        }
        viewModel.pausedData.observe(this, new CardRecordListener(this, 1));

        if (viewModel.durationData == null) {
            viewModel.durationData = new MutableLiveData(0L);
        }
        viewModel.durationData.observe(this, new CardRecordListener(this, 2));

        if (viewModel.amplitudeData == null) {
            viewModel.amplitudeData = new MutableLiveData();
        }
        viewModel.amplitudeData.observe(this, new CardRecordListener(this, 3));

        if (viewModel.stateData == null) {
            viewModel.stateData = new MutableLiveData(RecordState.IDLE);
        }
        viewModel.stateData.observe(this, new CardRecordListener(this, 4));
    }

    @Override
    public final void initListener() {
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        ((AiActivityCardRecordBinding) binding).ivBack.setOnClickListener(new ClickDispatcher(26, this));
        ((AiActivityCardRecordBinding) binding).flPlayPause.setOnClickListener(new CardRecordTask(this, 0));
        ((AiActivityCardRecordBinding) binding).tvSave.setOnClickListener(new CardRecordTask(this, 1));
    }

    @Override
    public final void initView() {
        // Keeps the display on while this window is visible, and sets the waveform colour from the
        // ai_primary_color resource.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((AiActivityCardRecordBinding) binding).pcmVisualizer.setWaveColor(ContextCompat.getColor(this, R.color.ai_primary_color));
    }

    public final void showTipDialog() {
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_record_tip);
        // Title, message and callback are all set before show is called; the fragment tag is the
        // activity name.
        tipDialog.callback = new CallbackAdapter(21, this);
        tipDialog.show(getSupportFragmentManager(), "CardRecordActivity");
    }

    @Override
    public final void onDestroy() {
        // Release happens only when both the view model and its recorder exist, so destroying the
        // activity before initData ran does nothing.
        super.onDestroy();
        RecordingViewModel vm = viewModel;
        if (vm != null) {
            PlaybackController recorder = vm.recorder;
            if (recorder != null) {
                recorder.release();
            }
        }
    }

    public final void showListDialog() {
        // The language list and listener are built before the isAdded check, so they are simply
        // discarded when the dialog is already showing.
        ArrayList<LanguageListItem> items = LanguageRepository.getLanguageList();
        CardRecordListener listener = new CardRecordListener(this, 6);
        if (listDialog.isAdded()) {
            return;
        }

        listDialog.setItems(items);
        listDialog.listener = listener;
        listDialog.show(getSupportFragmentManager(), "CardRecordActivity");
    }

    /**
     * Needs a view model, a recorder and a nonzero recorder position. With no recorder, or a
     * position of 0, openSummary(-1) is called straight away and no save callback is set.
     * Otherwise the position is taken as the duration and set on the recorder inside an
     * AudioSaveCallback, together with the language and the same listener.
     */
    public final void transcribeRecording(final String language) {
        RecordingViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        CardRecordListener callback = new CardRecordListener(this, 5);
        Long durationMillis = -1L;
        PlaybackController recorder = vm.recorder;
        if (recorder == null) {
            callback.openSummary(durationMillis);
            return;
        }

        long duration = recorder.getPosition();
        if (duration == 0L) {
            callback.openSummary(durationMillis);
            return;
        }

        vm.recorder.setCallback(new AudioSaveCallback(vm, callback, language, duration));
    }

}
