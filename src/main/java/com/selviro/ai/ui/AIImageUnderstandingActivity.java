/*
 * Runs a chat screen where the user supplies an image and asks about it by text or voice, with the
 * chat work done by the ImageUnderstandingViewModel held in chatSession. An image returned to
 * onActivityResult becomes bytes that the session saves and adds to its item map as a role 0, type
 * 1 entry. sendMessage later finds the newest such entry and sends its bytes with the question, or
 * sends plain text when the last list item allows it. onNewIntent starts a chat from the static
 * pendingImageBytes. Dialogs, the permission check and the voice-input panel are managed here, and
 * initRecyclerView must run before initListeners.
 */
package com.selviro.ai.ui;

import app.chat.adapter.ChatListAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import app.chat.adapter.DiffCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.EmptyConfirmCallback;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.PermissionDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.talvelia.audio.R;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.ui.base.BaseActivity;

import app.ai.binding.AiImageUnderstandingBinding;

import app.ui.handlers2.AIImageUnderstandingCallback;
import app.ui.handlers2.ImageListObserver;
import app.ui.handlers2.ImageUnderstandingClickListener2;
import app.ui.handlers2.ImageUnderstandingClickListener;

import app.dispatch2.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import permission.GrantedAction;

import app.dispatch.TaskRunnable;

import app.ui.handlers2.PermissionRequestCallback;

import app.speech.TtsManagerHolder;

import app.ui.handlers.UiTaskRunnable;

import app.toast.ToastUtil;

import tts.TtsStateCallback;

import app.log.Logger;
import app.common.UriUtils;

import app.viewmodel.ImageUnderstandingViewModel;

public class AIImageUnderstandingActivity extends BaseActivity<AiImageUnderstandingBinding> {

    public final TtsStateCallback ttsCallback = new TtsStateCallback(29, this);

    /**
     * Every send, image save and playback stop goes through this session; its sessionRunning flag
     * blocks new requests while a reply is still in progress.
     */
    public ImageUnderstandingViewModel chatSession;
    /**
     * Static, so it outlives any single activity instance; this class only reads it in onNewIntent
     * and clears it in onDestroy.
     */
    public static byte[] pendingImageBytes;
    // 聊天列表适配器
    public ChatListAdapter chatAdapter;
    public long lastUpdateTime;
    public final PermissionDialog bottomSheet = new PermissionDialog();
    /**
     * Bound to the main looper, so tasks posted here run on the UI thread; stopAsrUi removes
     * asrTimeoutTask from it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Voice-input task that stopAsrUi cancels on this handler whenever the listening panel closes.
     */
    public final UiTaskRunnable asrTimeoutTask = new UiTaskRunnable(12, this);
    /**
     * Shared by showTipDialog and showPermissionDialog, and both return early while it is added,
     * so at most one of their prompts is visible at a time.
     */
    public final CommonDialog messageDialog = new CommonDialog();
    public final CommonDialog spareDialog = new CommonDialog();
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; results are delivered to AIImageUnderstandingCallback with
     * index 0.
     */
    public final ActivityResultLauncher imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AIImageUnderstandingCallback(this, 0));
    public final LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * 根据授权结果码显示提示
     */
    public static void showAuthResult(AIImageUnderstandingActivity activity, int code, String message) {
        // Maps the code to a string resource and shows it with the code and message in a
        // non-cancelable tip dialog. Codes 103, 107 and any unlisted code share the generic
        // failure text, and 110 and 112 share one text. Example: code 105 with message "x" shows
        // the expired text, then "（105）", a newline and "x".
        String result;
        switch (code) {
            case 0:
                result = activity.getString(R.string.ysai_auth_success);
                break;
            case 101:
                result = activity.getString(R.string.ysai_activation_failed_license_invalid);
                break;
            case 102:
                result = activity.getString(R.string.ysai_activation_failed_license_used);
                break;
            case 103:
                result = activity.getString(R.string.ysai_auth_fail);
                break;
            case 104:
                result = activity.getString(R.string.ysai_activation_failed_param_incomplete);
                break;
            case 105:
                result = activity.getString(R.string.ysai_activation_failed_expired);
                break;
            case 106:
                result = activity.getString(R.string.ysai_activation_failed_license_format_error);
                break;
            case 107:
                result = activity.getString(R.string.ysai_auth_fail);
                break;
            case 108:
                result = activity.getString(R.string.ysai_unbind_failed_already_bound);
                break;
            case 109:
                result = activity.getString(R.string.ysai_unbind_failed_not_activated);
                break;
            case 110:
                result = activity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;
            case 111:
                result = activity.getString(R.string.ysai_unbind_failed_remote_server_error);
                break;
            case 112:
                result = activity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;
            case 113:
                result = activity.getString(R.string.ysai_activation_failed_header_data_error);
                break;
            case 114:
                result = activity.getString(R.string.ysai_activation_failed_request_data_error);
                break;
            case 500:
                result = activity.getString(R.string.ysai_activation_failed_network_error);
                break;
            case 501:
                result = activity.getString(R.string.ysai_activation_failed_network_error_duplicate);
                break;
            case 502:
                result = activity.getString(R.string.ysai_activation_failed_network_error_triple);
                break;
            default:
                result = activity.getString(R.string.ysai_auth_fail);
                break;
        }
        activity.showTipDialog(result + "（" + code + "）\n" + message);
    }

    /**
     * Takes the activity as a parameter because it is static; it deselects the more-options toggle
     * icon and hides the panel.
     */
    public static void hideMoreOptions(AIImageUnderstandingActivity activity) {
        Logger.d(activity.tag, "stopMoreOptUI--->关闭更多操作UI");
        activity.binding.ivMoreOpt.setSelected(false);
        activity.binding.llMoreOpt.setVisibility(View.GONE);
    }

    public final void startPlayTts(String text) {
        String str = "startPlayTTS--->开始语音播报" + text;
        Logger.d(tag, str);
        // Closes the voice input UI and cancels the session's running work before anything is
        // played.
        stopAsrUi();
        chatSession.cancelAll();
        ImageUnderstandingViewModel session = chatSession;
        // Unlike sendMessage, which passes null, this passes stopPlayback a TaskRunnable built
        // from the session and the text.
        session.stopPlayback(new TaskRunnable(session, 27, text));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1024 with non-null data is handled; any other request code, or null
        // data, ends after the super call with nothing done.
        if (requestCode == 1024 && data != null) {
            // 获取图片路径
            String imagePath = UriUtils.getPath(this, data.getData());
            Logger.d(tag, "imagePath = " + imagePath);
            ImageUnderstandingViewModel session = chatSession;
            // An image is rejected with a toast while a reply is still running, before any bytes
            // are produced.
            if (session.sessionRunning) {
                Logger.e("h", "session not finished");
                Context context = session.context;
                ToastUtil.show(context, context.getString(R.string.ysai_ai_running_tip));
                return;
            }
            byte[] imageBytes;
            // An empty or null path yields no bytes, so nothing is added to the list.
            if (TextUtils.isEmpty(imagePath)) {
                imageBytes = null;
            } else {
                imageBytes = a_2.E(imagePath);
            }
            if (imageBytes != null) {
                // 4194304 is 4 × 1024 × 1024 bytes; a larger image is only logged and dropped,
                // with no message to the user.
                if (imageBytes.length > 4194304L) {
                    Logger.e("h", "The image exceeds the maximum limit by 4M");
                    return;
                }
                // The id is the sum of the current milliseconds and the path's hash, as a decimal
                // string; for example 1000 plus a hash of -5 gives "995". It is passed to
                // saveImageToLocal and used as both the item id and the map key.
                String chatId = String.valueOf(System.currentTimeMillis() + imagePath.hashCode());
                String filePath = session.saveImageToLocal(chatId, imageBytes);
                // Role 0 with type 1 and a file path is exactly the shape sendMessage searches for
                // when it needs an image to attach.
                AIChatImageUnderstandingListItem item = new AIChatImageUnderstandingListItem(chatId, 0);
                item.setType(1);
                item.setFilePath(filePath);
                session.items.put(chatId, item);
                // The live data is created lazily, and postValue delivers the item to observers on
                // the main thread even when called from another thread.
                if (session.itemUpdateLiveData == null) {
                    session.itemUpdateLiveData = new MutableLiveData();
                }
                session.itemUpdateLiveData.postValue(item);
                session.notifyItemsChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(tag, "onCreate----->");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the static buffer stops a later instance from replaying the old image through
        // onNewIntent; the TTS listener is also detached from the shared holder.
        pendingImageBytes = null;
        TtsManagerHolder.instance.setListener(null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String str= "onNewIntent----->" + intent;
        Logger.d(tag,str);
        // A chat starts only when the intent has isByCmd set to true and pendingImageBytes is
        // non-empty. The fixed question asks what the image shows, and both boolean flags are
        // passed as true, unlike the send paths.
        if (intent != null && intent.getBooleanExtra("isByCmd", false)) {
            byte[] data = pendingImageBytes;
            if (data != null && data.length > 0) {
                chatSession.startChat("图片的内容是什么？", true, true, data);
            }
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflates without a parent and checks each required view in turn. id is updated before
        // every lookup, so the exception names the first missing view: if iv_clear is absent, id
        // holds R.id.iv_clear when the NullPointerException is thrown. cl_title_bar,
        // ll_bottom_bar, ll_bottom_opt and tv_title must exist but are not passed to the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_image_understanding, null, false);
        int id = R.id.btn_album;
        ShapeLinearLayout btnAlbum = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.btn_album);
        if (btnAlbum != null) {
            id = R.id.btn_take_photo;
            ShapeLinearLayout btnTakePhoto = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.btn_take_photo);
            if (btnTakePhoto != null) {
                id = R.id.cl_title_bar;
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
                    id = R.id.et_input;
                    ShapeEditText etInput = (ShapeEditText) ViewBindings.findChildViewById(view, R.id.et_input);
                    if (etInput != null) {
                        id = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                        if (ivBack != null) {
                            id = R.id.iv_clear;
                            ImageView ivClear = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_clear);
                            if (ivClear != null) {
                                id = R.id.iv_listen;
                                ImageView ivListen = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_listen);
                                if (ivListen != null) {
                                    id = R.id.iv_more_opt;
                                    ImageView ivMoreOpt = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_opt);
                                    if (ivMoreOpt != null) {
                                        id = R.id.iv_send;
                                        ImageView ivSend = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_send);
                                        if (ivSend != null) {
                                            id = R.id.lav_listen;
                                            LottieAnimationView lavListen = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                                    R.id.lav_listen);
                                            if (lavListen != null) {
                                                id = R.id.ll_bottom_bar;
                                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                                    id = R.id.ll_bottom_opt;
                                                    if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.ll_bottom_opt) != null) {
                                                        id = R.id.ll_listen;
                                                        LinearLayout llListen = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                R.id.ll_listen);
                                                        if (llListen != null) {
                                                            id = R.id.ll_more_opt;
                                                            LinearLayout llMoreOpt = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                    R.id.ll_more_opt);
                                                            if (llMoreOpt != null) {
                                                                id = R.id.rv_conv;
                                                                RecyclerView rvConv = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                        R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    id = R.id.tv_time;
                                                                    TextView tvTime = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_time);
                                                                    if (tvTime != null) {
                                                                        id = R.id.tv_title;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)
                                                                                != null) {
                                                                            // The root view is cast to ConstraintLayout, so the
                                                                            // layout's root must be of that type.
                                                                            return new AiImageUnderstandingBinding(
                                                                                    (ConstraintLayout) view, btnAlbum,
                                                                                    btnTakePhoto, etInput, ivBack,
                                                                                    ivClear, ivListen, ivMoreOpt,
                                                                                    ivSend, lavListen, llListen,
                                                                                    llMoreOpt, rvConv, tvTime);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initRecyclerView() {
        // 初始化聊天列表适配器
        chatAdapter = new ChatListAdapter(new DiffCallback(1),0);
        // The adapter starts with an empty context map; initListeners later sets its extra field,
        // so this method must run first.
        chatAdapter.context=new HashMap<>();
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvConv);
        binding.rvConv.setAdapter(chatAdapter);
        // 设置 RecyclerView 性能优化
        binding.rvConv.setHasFixedSize(true);
        binding.rvConv.setItemAnimator(null); // 禁用默认动画

    }

    @Override
    public final void checkRecordPermission() {
        GrantedAction onGranted = new GrantedAction(17, this);
        // On API 31 or newer (SDK_INT above 30) both RECORD_AUDIO and BLUETOOTH_CONNECT are
        // required; on API 30 or lower only RECORD_AUDIO is listed and needBluetooth stays false.
        List<String> permissions;
        boolean needBluetooth;
        // Android 12 及以上还需要蓝牙连接权限
        if (Build.VERSION.SDK_INT > 30) {
            List<String> list = new ArrayList<>(2);
            list.add("android.permission.RECORD_AUDIO");
            list.add("android.permission.BLUETOOTH_CONNECT");
            permissions = Collections.unmodifiableList(list);
            needBluetooth = true;
        } else {
            List<String> list = new ArrayList<>(1);
            list.add("android.permission.RECORD_AUDIO");
            permissions = Collections.unmodifiableList(list);
            needBluetooth = false;
        }
        // 0 is PackageManager.PERMISSION_GRANTED. When needBluetooth is false the second check is
        // skipped, so on API 30 a granted microphone alone is enough to run onGranted at once.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0
                && (!needBluetooth || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0)) {
            onGranted.invoke();
            return;
        }
        // If any permission is missing, the prompt goes through showPermissionDialog, which shows
        // nothing while messageDialog is already added; the permission list and onGranted are
        // passed on inside PermissionRequestCallback.
        showPermissionDialog(getString(R.string.ysai_voice_assistant_permission_prompt),
                new PermissionRequestCallback(this, permissions, onGranted));
    }

    @Override
    public final void initListeners() {
        // The same index numbers are reused across ImageUnderstandingClickListener and
        // ImageUnderstandingClickListener2, so a handler is identified by its class together with
        // its index.
        binding.ivBack.setOnClickListener(new ImageUnderstandingClickListener(this, 0));
        binding.ivClear.setOnClickListener(new ImageUnderstandingClickListener(this, 1));
        binding.ivSend.setOnClickListener(new ImageUnderstandingClickListener2(this, 2));
        binding.ivListen.setOnClickListener(new ImageUnderstandingClickListener2(this, 3));
        binding.lavListen.setOnClickListener(new ImageUnderstandingClickListener2(this, 4));
        binding.ivMoreOpt.setOnClickListener(new ImageUnderstandingClickListener2(this, 5));
        binding.btnAlbum.setOnClickListener(new ImageUnderstandingClickListener2(this, 0));
        binding.btnTakePhoto.setOnClickListener(new ImageUnderstandingClickListener2(this, 1));

        // chatAdapter must already exist, so initRecyclerView has to run before this method, or
        // this line throws NullPointerException.
        chatAdapter.extra = new ImageListObserver(this);

    }

    public final void stopAsrUi() {
        Logger.d(tag, "stopASRUI--->关闭语音识别UI");
        // Re-enables typing, clears the listen toggle, hides the listening panel and removes any
        // pending asrTimeoutTask, so the timeout cannot fire after the panel has closed. Called
        // from onStop and startPlayTts.
        binding.etInput.setEnabled(true);
        binding.ivListen.setSelected(false);
        binding.llListen.setVisibility(View.GONE);
        mainHandler.removeCallbacks(asrTimeoutTask);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the screen closes voice input and drops its pending timeout.
        stopAsrUi();
    }

    public final void sendMessage(String content) {
        // A running session blocks any send with a toast, and the list is not inspected.
        if (chatSession.sessionRunning) {
            Logger.e(tag, "session not finished");
            ToastUtil.show(this, getString(R.string.ysai_ai_running_tip));
        } else {
            // 检查最后一条消息是否允许发送
            var items = chatAdapter.getItemCount();
            // ct is the last list item, or null when the list is empty. An empty list goes
            // straight to the image search, which finds nothing and shows the add-image toast.
            var ct = items <= 0 ? null : (AIChatImageUnderstandingListItem) chatAdapter.getCurrentList().get(items - 1);
            // Reaching the round limit only logs: the typed text stays and no toast is shown.
            if (ct != null && ct.isMaxChatLimitError()) {
                Logger.e(tag, "已达最大对话轮数------>");
            } else {
                // When the last item allows plain text, the question is sent without an image. The
                // input is cleared and playback stopped only if startChat returns true.
                if (ct != null && ct.canSendText()) {
                    var sent = chatSession.startChat(content, false, false, null);
                    if (sent) {
                        binding.etInput.setText("");
                        chatSession.stopPlayback(null);
                    }
                } else {
                    // 获取最新图片注入
                    ct = null;
                    // Otherwise the list is scanned from newest to oldest for the latest role 0,
                    // type 1 item with a file path, which is the shape onActivityResult creates.
                    // For example, with items [image, reply, image2, reply2] the scan starts at
                    // index 3 and stops at image2.
                    var itemCount = chatAdapter.getItemCount();
                    if (itemCount > 0) {
                        for (var i = itemCount - 1; i >= 0; i--) {
                            var item = (AIChatImageUnderstandingListItem) chatAdapter.getCurrentList().get(i);
                            if (item.getRole() == 0 && item.getType() == 1 && !TextUtils.isEmpty(item.getFilePath())) {
                                ct = item;
                                break;
                            }
                        }
                    }
                    if (ct != null) {
                        var session = chatSession;
                        var filePath = ct.getFilePath();
                        var sent = false;
                        if (session.sessionRunning) {
                            Logger.e("h", "session not finished");
                            Context context = session.context;
                            ToastUtil.show(context, context.getString(R.string.ysai_ai_running_tip));
                        } else {
                            // The bytes come from a_2.E on the stored path, and the chat starts
                            // with the image flag true. A null result means nothing is sent and
                            // the typed text stays.
                            byte[] imageBytes = TextUtils.isEmpty(filePath) ? null : a_2.E(filePath);
                            if (imageBytes != null) {
                                sent = session.startChat(content, true, false, imageBytes);
                            }
                        }
                        if (sent) {
                            binding.etInput.setText("");
                            chatSession.stopPlayback(null);
                        }
                    } else {
                        // No image item anywhere in the list, so the user is asked to supply one.
                        ToastUtil.show(this, getString(R.string.ysai_please_input_image_tip));
                    }
                }
            }
        }
    }

    /**
     * Shares messageDialog with showTipDialog, so each call overwrites the fields the other set.
     * The setCancelable(false) set by showTipDialog is not reset here.
     */
    public final void showPermissionDialog(String content, ConfirmCallback listener) {
        var loading = messageDialog;
        // While isAdded() is true, the call returns and the dialog's current content is kept.
        if (loading.isAdded()) {
            return;
        }
        loading.iconRes = 0;
        loading.showCancel = true;
        loading.title = getString(R.string.ysai_tip);
        loading.message = content;
        loading.callback = listener;
        loading.show(getSupportFragmentManager(), tag);
    }

    public final void hideLoadingDialog() {
        // dismiss can throw IllegalStateException, for example after the activity's state has been
        // saved; the exception is logged and swallowed so callers never see it.
        try {
            loadingDialog.dismiss();
        } catch (IllegalStateException ignored) {
            Logger.e(tag, "hideLoadingDialog error");
        }
    }

    /**
     * 显示提示消息
     */
    public final void showTipDialog(String content) {
        var message = messageDialog;
        // If messageDialog is already showing, this call is dropped and the text is lost rather
        // than queued.
        if (message.isAdded()) {
            return;
        }
        message.iconRes = 0;
        // The tip cannot be dismissed by the back key or by an outside touch, and no cancel option
        // is offered; confirming is handled by an EmptyConfirmCallback.
        message.setCancelable(false);
        message.showCancel = false;
        message.title = getString(R.string.ysai_tip);
        message.message = content;
        message.callback = new EmptyConfirmCallback();
        message.show(getSupportFragmentManager(), tag);
    }

}
