/*
 * Runs a voice chat call screen that shows transcript, chat, summary and mind-map updates in a
 * list and reacts to taps on its call controls. inflateBinding checks the layout and builds the
 * binding; initViews and bindListeners both reach views through that binding. initViewModel
 * connects the SummaryViewModel's chat manager to four LiveData streams, each watched by an
 * AIChatObserver with its own index, and then starts receiving. onPause pauses receiving, and
 * initViewModel is the only shown place that starts it.
 */
package com.selviro.ai.ui;

import app.chat.adapter.ChatAdapter;
import app.chat.adapter.DiffCallback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f0;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.voiceassistant.CommonDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

import databinding.AIChatBinding;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers2.AIChatClickListener2;
import app.ui.handlers2.AIChatObserver;

import app.viewmodel.ViewObserver;
import app.viewmodel.SummaryViewModel;

import util.WindowUtils;
import viewutil.ViewFinder;
import app.fragment.ConnectionView;

import app.listener.ActivationListener;

public class AIChatCallActivity extends BaseActivity<AIChatBinding> {

    public static final int DEFAULT_MODE = 0;
    /**
     * One dialog instance is reused for every tip, so showTipDialog must check isAdded before it
     * reconfigures and shows it again.
     */
    public final CommonDialog tipDialog = new CommonDialog();
    public ChatAdapter adapter;
    public SummaryViewModel viewModel;
    public boolean isCallActive = true;
    
    /**
     * Registered with the back-pressed dispatcher in bindListeners, tied to this activity's
     * lifecycle.
     */
    public final f0 backPressedCallback = new f0(this, 2);

    @Override
    public final void initViewModel() {

        // 初始化 ViewModel
        viewModel = (SummaryViewModel) new ViewModelProvider(this).get(SummaryViewModel.class);
        // 首次使用时创建 LiveData 并注册回调
        if (viewModel.transcriptData == null) {
            viewModel.transcriptData = new MutableLiveData();
        }
        // Observers are added on every call, even when the LiveData already existed, and each one
        // is bound to this activity's lifecycle, so observers from a destroyed activity are
        // removed rather than piling up.
        viewModel.transcriptData.observe(this, new AIChatObserver(this, 0));
        // Of the four streams, transcriptData is the only one that has no chat manager callback
        // set in this method.
        if (viewModel.chatData == null) {
            viewModel.chatData = new MutableLiveData();
            // The chat manager callback is set only when the LiveData is first created, so it is
            // not replaced when a recreated activity calls this again.
            viewModel.chatManager.setAsrCallback(new ViewObserver(viewModel, 1));
        }
        viewModel.chatData.observe(this, new AIChatObserver(this, 1));
        if (viewModel.summaryData == null) {
            viewModel.summaryData = new MutableLiveData();
            viewModel.chatManager.setSummaryCallback(new ViewObserver(viewModel, 0));
        }
        viewModel.summaryData.observe(this, new AIChatObserver(this, 2));
        if (viewModel.mindMapData == null) {
            MutableLiveData mindMapData = viewModel.mindMapData = new MutableLiveData();
            // Unlike the ASR and summary callbacks, which receive the ViewModel, the mind-map
            // callback is handed the new LiveData object directly.
            viewModel.chatManager.setMindMapCallback(new ConnectionView(6, mindMapData));
        }
        viewModel.mindMapData.observe(this, new AIChatObserver(this, 3));

        // Runs each time initViewModel runs and is the counterpart of pauseReceiving in onPause.
        viewModel.chatManager.initReceiving();
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and without attaching, so the root view becomes the binding's
        // root.
        View root = getLayoutInflater().inflate(R.layout.activity_ai_chat_call, null, false);
        // id always holds the view being looked up, so when a lookup returns null the exception
        // names that view. For example, if iv_back is missing, id is still R.id.iv_back when the
        // code reaches the throw.
        int id = R.id.cl_title_bar;
        // cl_title_bar, fl_anim, lav_call_loading and tv_title must be present but are not passed
        // to the binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_title_bar) != null) {
            id = R.id.fl_anim;
            if ((FrameLayout) ViewFinder.findChildViewById(root, R.id.fl_anim) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_call_avatar;
                    ImageView ivCallAvatar = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_call_avatar);
                    if (ivCallAvatar != null) {
                        id = R.id.lav_call_animation;
                        LottieAnimationView lavCallAnimation = (LottieAnimationView) ViewFinder.findChildViewById(root, R.id.lav_call_animation);
                        if (lavCallAnimation != null) {
                            id = R.id.lav_call_loading;
                            if ((LottieAnimationView) ViewFinder.findChildViewById(root, R.id.lav_call_loading) != null) {
                                id = R.id.rv_conv;
                                RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(root, R.id.rv_conv);
                                if (rvConv != null) {
                                    id = R.id.tv_call_tip;
                                    TextView tvCallTip = (TextView) ViewFinder.findChildViewById(root, R.id.tv_call_tip);
                                    if (tvCallTip != null) {
                                        id = R.id.tv_subtitle;
                                        TextView tvSubtitle = (TextView) ViewFinder.findChildViewById(root, R.id.tv_subtitle);
                                        if (tvSubtitle != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_title) != null) {
                                                id = R.id.view_close;
                                                View viewClose = ViewFinder.findChildViewById(root, R.id.view_close);
                                                if (viewClose != null) {
                                                    id = R.id.view_record_or_mute;
                                                    View viewRecordOrMute = ViewFinder.findChildViewById(root, R.id.view_record_or_mute);
                                                    if (viewRecordOrMute != null) {
                                                        // The layout's root must be a ConstraintLayout, or
                                                        // this cast throws ClassCastException.
                                                        return new AIChatBinding((ConstraintLayout) root, ivBack, ivCallAvatar,
                                                                lavCallAnimation, rvConv, tvCallTip, tvSubtitle, viewClose,
                                                                viewRecordOrMute);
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
        // getResourceName returns the full "package:type/entry" name, which makes the missing view
        // easy to identify in the error.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onPause() {
        super.onPause();

        // Receiving is paused whenever the screen leaves the foreground.
        viewModel.chatManager.pauseReceiving();
    }

    @Override
    public final void bindListeners() {

        // Passing this as the lifecycle owner enables the callback only while the activity is
        // started and removes it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // The same listener class serves six views, and the int from 0 to 5 picks which action
        // each tap runs.
        binding.ivBack.setOnClickListener(new AIChatClickListener2(this, 0));
        binding.lavCallAnimation.setOnClickListener(new AIChatClickListener2(this, 1));
        binding.ivCallAvatar.setOnClickListener(new AIChatClickListener2(this,2));
        binding.tvSubtitle.setOnClickListener(new AIChatClickListener2(this,3));
        binding.viewRecordOrMute.setOnClickListener(new AIChatClickListener2(this,4));
        binding.viewClose.setOnClickListener(new AIChatClickListener2(this,5));
    }

    @Override
    public final void initViews() {

        WindowUtils.setTransparentStatusBar(getWindow());
        adapter = new ChatAdapter(new DiffCallback(16), 3);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvConv);
        binding.rvConv.setAdapter(adapter);
        // With false, the RecyclerView re-measures itself when the adapter's contents change.
        binding.rvConv.setHasFixedSize(false);
        // The record/mute control starts out selected before any tap.
        binding.viewRecordOrMute.setSelected(true);
    }

    public final void showTipDialog() {

        // When isAdded() reports true, nothing is changed and nothing is shown.
        if (tipDialog.isAdded()) {
            return;
        }
        // Title, message and callback are set only when the dialog is not already added, so a
        // visible dialog keeps its current text.
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_ai_chatting_tip);
        tipDialog.callback = new ActivationListener(12, this);

        // Shown with the tag that BaseActivity provides.
        tipDialog.show(getSupportFragmentManager(), tag);
    }

}
