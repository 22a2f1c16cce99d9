/*
 * Runs a screen where the user submits prompts by typing or by voice and sees the replies as cards
 * in a list. When the activity is set up, it may log an entry analytics event, links the
 * TaskViewModel's task and record managers to two LiveData streams, and starts the task manager.
 * sendMessage refuses input while a task is still running; otherwise it sends the user message,
 * adds two system messages and clears the input. A main-thread handler and hideWarnTask support
 * the listening panel, which stopListening and onStop tear down.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.PermissionDialog;

import app.callback.CallbackAdapter;

import app.chat.adapter.MultiTypeAdapter;
import app.chat.adapter.DiffCallback;

import app.dispatch3.TaggedHandler;

import app.fragment.ConnectionView;

import app.ui.handlers.UiTaskRunnable;

import app.ui.handlers2.AIDrawClickListener;
import app.ui.handlers2.AIDrawTask;

import app.viewmodel.AsrDataObserver;
import app.viewmodel.TaskViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.speech.GlideManagerHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeEditText;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import util.Logger2;

import java.util.HashMap;

import record.RecordTimeTask;

import app.toast.ToastUtil;

import app.databinding.AIDrawBinding;

import androidx.viewbinding.ViewBinding;

import app.core.AppContext;

import analytics.Analytics;

import viewutil.ViewFinder;

public class AIDrawActivity extends BaseActivity<AIDrawBinding> {
    public static final int DEFAULT_MODE = 0;
    public TaskViewModel viewModel;
    public MultiTypeAdapter adapter;
    public final CommonDialog tipDialog = new CommonDialog();
    
    /**
     * stateHolder and permissionDialog refer to the same PermissionDialog object, so a change made
     * through either name is seen through both.
     */
    public final PermissionDialog stateHolder = new PermissionDialog();
    public final PermissionDialog permissionDialog = stateHolder;
    /**
     * Bound to the main looper, so its callbacks run on the UI thread; stopListening removes
     * hideWarnTask from it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final RecordTimeTask recordTimeTask = new RecordTimeTask(26, this);
    public long startTime;
    public final UiTaskRunnable hideWarnTask = new UiTaskRunnable(11, this);

    /**
     * Static, and given the activity explicitly, so callers hold no instance reference of their
     * own. iconRes and showCancel are reset on every show, so settings left over from an earlier
     * use of the shared dialog carry over only when it is already showing.
     */
    public static void showTipDialog(AIDrawActivity activity, String content, ConfirmCallback callback) {

        CommonDialog tipDialog = activity.tipDialog;
        // When isAdded() reports true, the new content and callback are dropped.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.iconRes = 0;
        tipDialog.showCancel = true;
        tipDialog.title = activity.getString(R.string.ysai_tip);
        tipDialog.message = content;
        tipDialog.callback = callback;

        tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    @Override
    public final void initViewModel() {

        com.bumptech.glide.manager.s_2 state = GlideManagerHolder.instance;
        if (state.b) {
            // When logged, each entry sends one ai_painting_enter event with a count attribute of
            // 1.
            HashMap<String, Object> attr = new HashMap<>();
            attr.put("count", 1);
            Analytics.onEvent((Context) state.d, "ai_painting_enter", attr);
        }
        
        viewModel = (TaskViewModel) new ViewModelProvider(this).get(TaskViewModel.class);
        // 首次使用时创建 LiveData 并注册回调
        if (viewModel.cardData == null) {
            viewModel.cardData = new MutableLiveData();
            // The card and record callbacks are separate AsrDataObserver instances that wrap the
            // same ViewModel, and each is set only when its LiveData is first created.
            viewModel.taskManager.setCardCallback(new AsrDataObserver(viewModel));
        }
        // Card updates go to a TaggedHandler and record updates to a ConnectionView, both bound to
        // this activity's lifecycle.
        viewModel.cardData.observe(this, new TaggedHandler(22, this));
        if (viewModel.recordData == null) {
            viewModel.recordData = new MutableLiveData();
            viewModel.recordManager.setRecordCallback(new AsrDataObserver(viewModel));
        }
        viewModel.recordData.observe(this, new ConnectionView(29, this));
        // init runs on every initViewModel call, after both observers are attached. Its
        // counterpart is taskManager.pause in onStop.
        viewModel.taskManager.init();
    }

    @Override
    public final ViewBinding inflateBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_ai_draw, null, false);
        int id = R.id.cl_title_bar;
        // As in the other screens, id follows each lookup so the exception names the first missing
        // view. cl_title_bar, ll_bottom_bar, tv_ai_model_warn and tv_title are checked but left
        // out of the binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_title_bar) != null) {
            id = R.id.et_input;
            ShapeEditText etInput = (ShapeEditText) ViewFinder.findChildViewById(root, R.id.et_input);
            if (etInput != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_clear);
                    if (ivClear != null) {
                        id = R.id.iv_listen;
                        ImageView ivListen = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_listen);
                        if (ivListen != null) {
                            id = R.id.iv_send;
                            ImageView ivSend = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_send);
                            if (ivSend != null) {
                                id = R.id.lav_listen;
                                LottieAnimationView lavListen = (LottieAnimationView) ViewFinder.findChildViewById(root, R.id.lav_listen);
                                if (lavListen != null) {
                                    id = R.id.ll_bottom_bar;
                                    if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_bottom_bar) != null) {
                                        id = R.id.ll_listen;
                                        LinearLayout llListen = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_listen);
                                        if (llListen != null) {
                                            id = R.id.rv_conv;
                                            RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(root, R.id.rv_conv);
                                            if (rvConv != null) {
                                                id = R.id.tv_ai_model_warn;
                                                if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_ai_model_warn) != null) {
                                                    id = R.id.tv_time;
                                                    TextView tvTime = (TextView) ViewFinder.findChildViewById(root, R.id.tv_time);
                                                    if (tvTime != null) {
                                                        id = R.id.tv_title;
                                                        if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_title) != null) {
                                                            // The root must be a ConstraintLayout, or the cast
                                                            // throws ClassCastException.
                                                            return new AIDrawBinding((ConstraintLayout) root, etInput, ivBack,
                                                                    ivClear, ivListen, ivSend, lavListen, llListen, rvConv,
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
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindListeners() {

        binding.ivBack.setOnClickListener(new AIDrawClickListener(this, 0));
        binding.ivClear.setOnClickListener(new AIDrawClickListener(this, 1));

        // AIDrawTask indices 0, 1 and 2 pick the send, listen-toggle and listen-animation actions.
        binding.ivSend.setOnClickListener(new AIDrawTask(this, 0));

        // adapter is created in initViews, so initViews must run before bindListeners or this line
        // throws NullPointerException.
        adapter.payload = new CallbackAdapter(14, this);

        binding.ivListen.setOnClickListener(new AIDrawTask(this, 1));

        binding.lavListen.setOnClickListener(new AIDrawTask(this, 2));
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Stopping pauses the task manager and collapses any listening state, so nothing carries
        // on while the screen is hidden.
        viewModel.taskManager.pause();

        stopListening();
    }

    @Override
    public final void initViews() {

        // DEFAULT_MODE (0) is passed as the adapter's mode.
        adapter = new MultiTypeAdapter(new DiffCallback(0), DEFAULT_MODE);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvConv);
        binding.rvConv.setAdapter(adapter);
        // With true, changes to the adapter's contents do not make the RecyclerView re-measure
        // itself.
        binding.rvConv.setHasFixedSize(true);
        binding.rvConv.setItemAnimator(null);  // 禁用默认动画
    }

    public final void sendMessage(String text) {

        // A new prompt is refused while a task is still running: the refusal is logged and a toast
        // is shown, and the input field keeps its text.
        if (viewModel.taskManager.isTaskNotFinished()) {
            Logger2.log(tag, "session not finished");
            ToastUtil.show(this, getString(R.string.ysai_ai_running_tip));
            return;
        }
        // The ID joins "1", the current milliseconds and the text's hash code as strings. For
        // example, "hi" at 1000 ms gives "1" + "1000" + "3329" = "110003329". A negative hash puts
        // a minus sign inside the string, and the same text sent in the same millisecond produces
        // the same ID.
        String userMsgId = String.valueOf(1) + System.currentTimeMillis() + text.hashCode();
        // The system messages are added and the input is cleared only when sendUserMessage returns
        // true; otherwise the typed text stays.
        if (viewModel.taskManager.sendUserMessage(userMsgId, text)) {
            // The "0" prefix and a fresh timestamp keep this ID apart from the user message ID.
            String systemMessageId = String.valueOf(0) + System.currentTimeMillis() + text.hashCode();
            viewModel.taskManager.sendSystemMessage(0, systemMessageId, text);
            // The type-1 message reuses the user message's ID and carries the generating-content
            // placeholder text.
            viewModel.taskManager.sendSystemMessage(1, userMsgId, AppContext.context.getString(R.string.ysai_generating_content));
            binding.etInput.setText("");
        }
    }

    /**
     * Resets the listen button, hides the listening panel and removes any pending hideWarnTask, so
     * the warning-hide step does not run after listening ends.
     */
    public final void stopListening() {
        binding.ivListen.setSelected(false);
        binding.llListen.setVisibility(View.GONE);
        mainHandler.removeCallbacks(hideWarnTask);
    }
}
