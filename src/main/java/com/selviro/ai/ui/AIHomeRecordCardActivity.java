/*
 * Drives an Android screen of AI feature cards that also acts as the entry point for a voice
 * assistant. initView sets card visibility from the shared AppConfig and creates the volume
 * handler. bindListeners wires each card to a tagged click handler. initData registers two
 * listeners that onDestroy removes again, and can open the assistant straight away when the
 * launching Intent asks for it. Voice-assistant results come back through executeVoiceTask, and
 * SDK activation results come back through showActivationResult. The dialogs are single reusable
 * instances, and most show methods return early when their dialog is already added, so repeated
 * triggers never stack copies.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.s_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import app.dispatch4.StopCallback;
import analytics.Analytics;
import assistant.VoiceAssistantTaskType;
import app.callback.ActionCallback;
import callback.EmptyConfirmCallback;
import app.dispatch3.TaggedHandler;
import databinding.ActivityHomeAiCardRecordBinding;
import app.device.EarphoneUtil;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.DeviceSelectDialog;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.PermissionDialog;
import app.voiceassistant.VoiceAssistantDialogFragment;
import app.voiceassistant.VoiceAssistantDialogFragment2;
import app.events.EventRouter;
import app.ui.handlers2.ActivityActionTask;
import app.ui.handlers2.ActivityModeHolder;
import app.ui.handlers2.ActivityTypeHolder;
import app.ui.handlers2.DeviceAuthListener;
import app.ui.handlers2.HomeActionTask2;
import app.ui.handlers2.HomeClickListener2;
import app.ui.handlers2.SuccessCallback3;
import app.ui.handlers2.SuccessRunnableCallback;
import app.ui.handlers2.PermissionRequestCallback;
import app.speech.AppConfig;
import app.speech.AudioSourceHolder;
import app.speech.ConfigHolder;
import app.speech.DatabaseProvider;
import app.speech.GlideManagerHolder;
import app.speech.SdkInitHolder;
import app.speech.UserInfoHolder;
import app.core.AppContext;
import route.AudioScene;
import app.dispatch2.MultiRoleHolder;
import app.util.StringUtils;
import app.toast.ToastUtil;
import core.UserInfo2;
import util.AudioRouteUtil;
import util.Logger2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AIHomeRecordCardActivity extends BaseActivity<ActivityHomeAiCardRecordBinding> {

    public static final int DEFAULT_CODE = 0;
    public final CommonDialog connectDialog = new CommonDialog();
    public final CommonDialog alertDialog = new CommonDialog();
    public final DeviceSelectDialog dialogHelper = new DeviceSelectDialog();
    /**
     * Only showPermissionTip uses this dialog. A second prompt that arrives while one is showing
     * is ignored, and the first prompt keeps its own message and callback.
     */
    public final CommonDialog confirmDialog = new CommonDialog();
    /**
     * Stays null until initView runs, so executeVoiceTask codes 25 and 26 depend on initView
     * having already happened.
     */
    public TaggedHandler volumeController;
    public final PermissionDialog stateHolder = new PermissionDialog();

    /**
     * runWithLoading shows this dialog and hideLoadingDialog dismisses it. Because the same
     * instance is reused, overlapping loads share one visible dialog.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Used by showRecordDialog when domesticServer is false. It is created with the activity.
     */
    public final VoiceAssistantDialogFragment2 audioDialog = new VoiceAssistantDialogFragment2();
    /**
     * Used by showRecordDialog when domesticServer is true. It stays null until that path first
     * runs, which then creates it once and reuses it.
     */
    public VoiceAssistantDialogFragment tipDialog;
    /**
     * Assigned in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED. Results go to the DeviceAuthListener built around this activity.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * initData adds this to the set held by DatabaseProvider.database.helper, and onDestroy
     * removes it.
     */
    public final ActivityModeHolder statusListener;
    /**
     * initData adds this to UserInfoHolder.userInfo.listeners, and onDestroy removes it.
     */
    public final ActivityTypeHolder eventListener;

    /**
     * Builds the launcher and both listeners at construction time, so the final fields are set
     * before any lifecycle callback reads them.
     */
    public AIHomeRecordCardActivity() {
        super();
        permissionLauncher = registerForActivityResult(new androidx.fragment.app.k0_2(11), new DeviceAuthListener(this));
        statusListener = new ActivityModeHolder(this, 1);
        eventListener = new ActivityTypeHolder(this, 1);
    }

    /**
     * Acts on a task produced by the voice assistant. JUMP_ACTIVITY opens the task's target class.
     * COMMON switches on the task code. Any other task type does nothing.
     */
    public static void executeVoiceTask(AIHomeRecordCardActivity activity, VoiceAssistantTask voiceAssistantTask) {
        if (voiceAssistantTask.getVoiceAssistantTaskType() == VoiceAssistantTaskType.JUMP_ACTIVITY) {
            AppContext.launch(activity, (Class) voiceAssistantTask.getTargetActivityClass());
        } else if (voiceAssistantTask.getVoiceAssistantTaskType() == VoiceAssistantTaskType.COMMON) {
            int taskCode = voiceAssistantTask.getTaskCode();
            // Code 1 skips this whole block and falls through to the AIChatActivity launch at the
            // end. Every other code either returns inside the block or is ignored.
            if (taskCode != 1) {
                if (taskCode == 3) {
                    AppContext.launch(activity, AIDrawActivity.class);
                    return;
                }
                switch (taskCode) {
                    case 21: {
                        // Each media command is sent as a full key press, ACTION_DOWN followed by
                        // ACTION_UP, through dispatchMediaKeyEvent. Code 21 means previous, 22
                        // means next and 23 means play.
                        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                        return;
                    }
                    case 22: {
                        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
                        return;
                    }
                    case 23: {
                        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY));
                        return;
                    }
                    case 24:
                        AudioRouteUtil.requestAudioFocus(activity);
                        return;
                    case 25:
                        // Passes one step up (+1) or, for code 26, one step down (-1) to the
                        // handler created in initView.
                        activity.volumeController.adjustVolume(1);
                        return;
                    case 26:
                        activity.volumeController.adjustVolume(-1);
                        return;
                    case 27:
                        // The number is the first run of digits in the spoken content. For
                        // example, "call 555 0100" gives tel "555" because the space ends the
                        // first match. Empty content, or content with no digits, leaves tel empty
                        // and opens the dialer with "tel:" alone.
                        String content = voiceAssistantTask.getContent();
                        String tel = "";
                        if (!StringUtils.isEmpty(content)) {
                            Matcher matcher = Pattern.compile("\\d+").matcher(content);
                            if (matcher.find()) {
                                tel = matcher.group();
                            }
                        }
                        // ACTION_DIAL only fills in the dialer and does not place the call, so no
                        // call permission is needed.
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + tel));
                        // Starts the dialer only when some app resolves the Intent. This avoids
                        // ActivityNotFoundException and quietly does nothing on devices without a
                        // dialer.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                            return;
                        }
                        return;
                    // Codes not listed here, such as 2 or 4 through 20, are silently ignored.
                    default:
                        return;
                }
            }
            // Reached only for task code 1.
            AppContext.launch(activity, AIChatActivity.class);
        }
    }

    /**
     * Maps an activation result code to a localized string and shows it through showMessage.
     * Several codes share text: 103, 107 and any unknown code all use ysai_auth_fail, and 110 and
     * 112 both use the duplicate-license string.
     */
    public static void showActivationResult(AIHomeRecordCardActivity activity, int result_code, String msg) {
        StringBuilder builder = new StringBuilder();
        String message_result = "";
        switch (result_code) {
            case 0:
                message_result = activity.getString(R.string.ysai_auth_success);
                break;
            case 101:
                message_result = activity.getString(R.string.ysai_activation_failed_license_invalid);
                break;
            case 102:
                message_result = activity.getString(R.string.ysai_activation_failed_license_used);
                break;
            case 103:
                message_result = activity.getString(R.string.ysai_auth_fail);
                break;
            case 104:
                message_result = activity.getString(R.string.ysai_activation_failed_param_incomplete);
                break;
            case 105:
                message_result = activity.getString(R.string.ysai_activation_failed_expired);
                break;
            case 106:
                message_result = activity.getString(R.string.ysai_activation_failed_license_format_error);
                break;
            case 107:
                message_result = activity.getString(R.string.ysai_auth_fail);
                break;
            case 108:
                message_result = activity.getString(R.string.ysai_unbind_failed_already_bound);
                break;
            case 109:
                message_result = activity.getString(R.string.ysai_unbind_failed_not_activated);
                break;
            case 110:
                message_result = activity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;
            case 111:
                message_result = activity.getString(R.string.ysai_unbind_failed_remote_server_error);
                break;
            case 112:
                message_result = activity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;
            case 113:
                message_result = activity.getString(R.string.ysai_activation_failed_header_data_error);
                break;
            case 114:
                message_result = activity.getString(R.string.ysai_activation_failed_request_data_error);
                break;
            case 500:
                message_result = activity.getString(R.string.ysai_activation_failed_network_error);
                break;
            case 501:
                message_result = activity.getString(R.string.ysai_activation_failed_network_error_duplicate);
                break;
            case 502:
                message_result = activity.getString(R.string.ysai_activation_failed_network_error_triple);
                break;
            default:
                message_result = activity.getString(R.string.ysai_auth_fail);
                break;
        }
        // The text is built as mapped text, then the code in full-width parentheses, then a
        // newline and the raw msg. For example, code 105 with msg "timeout" becomes the expiry
        // text followed by "（105）", then "timeout" on the next line.
        builder.append(message_result).append("（").append(result_code).append("）\n").append(msg);
        // showMessage drops this text if connectDialog is already on screen, for example while the
        // connect tip is showing.
        activity.showMessage(builder.toString());
    }

    /**
     * Uses the same connectDialog as showMessage. When its isAdded() is true, neither the tip nor a
     * later message is shown, and the message is dropped rather than queued.
     */
    public final void showConnectTip() {
        if (connectDialog.isAdded()) {
            return;
        }
        // Unlike showMessage, this method leaves connectDialog.callback unchanged, so whatever
        // callback was last assigned is kept. The dialog cannot be cancelled.
        connectDialog.iconRes = 0;
        connectDialog.setCancelable(false);
        connectDialog.setCancelable(false);
        connectDialog.title = getString(R.string.ysai_tip);
        connectDialog.message = getString(R.string.ysai_connect_tip);
        connectDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Shows a cancelable confirmation that carries the caller's message and callback.
     * checkPermissionThen uses it to ask before requesting permissions.
     */
    public final void showPermissionTip(String message, ConfirmCallback confirmCallback) {
        if (confirmDialog.isAdded()) {
            return;
        }
        confirmDialog.iconRes = 0;
        confirmDialog.setCancelable(true);
        confirmDialog.title = getString(R.string.ysai_tip);
        confirmDialog.message = message;
        confirmDialog.callback = confirmCallback;
        confirmDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Picks the assistant dialog by domesticServer. If the chosen dialog's isAdded() is already true,
     * the call restarts or stops that session instead of showing it a second time, so repeated
     * triggers act as a toggle.
     */
    public final void showRecordDialog(boolean isAutoWakeUp) {
        // checkPrerequisites has already shown a tip or toast when it returns true, so this method
        // just stops.
        if (checkPrerequisites()) {
            return;
        }
        if (ConfigHolder.instance.domesticServer) {
            if (tipDialog == null) {
                tipDialog = new VoiceAssistantDialogFragment();
            }
            if (tipDialog.isAdded()) {
                tipDialog.resetSession();
            } else {
                tipDialog.welcomeEnabled = isAutoWakeUp;
                // A new listener is attached on every fresh show. It is not attached when the
                // dialog is already added and only has its session reset.
                tipDialog.listener = new EventRouter(20, this);
                // The audio route moves to ASSISTANT before the show attempt, so it stays switched
                // even if the show below throws.
                AudioRouteUtil.setRoute(AudioScene.ASSISTANT);
                try {
                    // DialogFragment.show can throw, for example after the activity's state has
                    // been saved. The exception is only logged, and the dialog stays hidden.
                    tipDialog.show(getSupportFragmentManager(), tag);
                } catch (Exception ignore) {
                    Logger2.error(tag, "show error");
                }
            }
        } else {
            if (audioDialog.isAdded()) {
                audioDialog.stopChat();
            } else {
                audioDialog.welcomePending = isAutoWakeUp;
                // The non-domestic dialog gets a TaggedHandler as its listener, built the same way
                // each time it is shown fresh.
                audioDialog.listener = new TaggedHandler(24, this);
                AudioRouteUtil.setRoute(AudioScene.ASSISTANT);
                try {
                    audioDialog.show(getSupportFragmentManager(), tag);
                } catch (Exception ignore) {
                    Logger2.error(tag, "show error");
                }
            }
        }
    }

    /**
     * Runs the runnable behind a loading dialog once the audio permissions, and on newer releases
     * the Bluetooth permission, are granted and checkPrerequisites passes. Otherwise it asks the
     * user first. stopCallback wraps the runnable and is handed to the permission prompt's
     * callback.
     */
    public final void checkPermissionThen(Runnable runnable) {
        StopCallback stopCallback = new StopCallback(this, 16, runnable);
        boolean needBluetooth = false;
        List<String> permissions;
        if (Build.VERSION.SDK_INT > 30) {
            permissions = List.of("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
            needBluetooth = true;
        } else {
            permissions = List.of("android.permission.RECORD_AUDIO");
        }
        // Bluetooth connect permission is only checked on Android 12 and above
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0
                && (!needBluetooth || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0)) {
            // A value of 0 here is PackageManager.PERMISSION_GRANTED. With everything granted, the
            // flow goes straight to the prerequisite check and then to runWithLoading.
            if (checkPrerequisites()) {
                return;
            }
            runWithLoading(new SuccessRunnableCallback(runnable, 1));
            return;
        }
        // When any permission is missing, the runnable is not run now. The full permission list
        // and stopCallback travel to PermissionRequestCallback, which the confirm dialog calls.
        showPermissionTip(getString(R.string.ysai_voice_assistant_permission_prompt), new PermissionRequestCallback(this, permissions, stopCallback));
    }

    /**
     * Undoes the two registrations made in initData so the shared listener sets stop holding this
     * activity. The cast assumes helper is a HashSet at runtime; otherwise it throws
     * ClassCastException.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (statusListener != null) {
            ((HashSet) DatabaseProvider.database.helper).remove(statusListener);
        }
        UserInfoHolder.userInfo.listeners.remove(eventListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume already runs on the UI thread, so runOnUiThread runs this task at once rather
        // than posting it.
        runOnUiThread(new HomeActionTask2(this, 0));
        AudioRouteUtil.requestAudioFocus(this);
        AppConfig config = ConfigHolder.instance;
        // Avatar handling applies only in offlineMode. When lifecycleMonitor's flag b is false and
        // vibrateEnabled is set, the activity finishes and skips the refresh and listening steps
        // below.
        if (config.offlineMode) {
            s_2 userState = GlideManagerHolder.lifecycleMonitor;
            if (!userState.b && ConfigHolder.instance.vibrateEnabled) {
                finish();
                return;
            }
            if (userState.b) {
                UserInfo userInfo = userState.m();
                // A null userInfo leaves the avatar as it was, while an empty icon URL falls back
                // to the default image.
                if (userInfo != null) {
                    if (StringUtils.isEmpty(userInfo.getIconUrl())) {
                        binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
                    } else {
                        Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivUserAvatar);
                    }
                }
            } else {
                // When flag b is false, the avatar is reset to the default image.
                binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
            }
        }
        // The device refresh and listener start happen on every resume. They pair with
        // stopListening in onStop, so listening continues while the activity is only paused.
        DatabaseProvider.database.refreshDevice();
        SdkInitHolder.instance.startListening();
    }

    @Override
    public final void onStop() {
        super.onStop();
        SdkInitHolder.instance.stopListening();
    }

    /**
     * Inflates the layout without a parent and looks up each required view in a fixed order. id
     * always holds the last id tried, so the first missing view makes the break leave its id for
     * the error message.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_home_ai_card_record, null, false);
        int id;
        missingId:
        {
            id = R.id.bt_ct;
            ShapeLinearLayout btCt = ViewBindings.findChildViewById(rootView, id);
            if (btCt == null) {
                break missingId;
            }
            id = R.id.bt_free_talk;
            ShapeLinearLayout btFreeTalk = ViewBindings.findChildViewById(rootView, id);
            if (btFreeTalk == null) {
                break missingId;
            }
            id = R.id.bt_mt;
            ShapeLinearLayout btMt = ViewBindings.findChildViewById(rootView, id);
            if (btMt == null) {
                break missingId;
            }
            id = R.id.bt_si;
            ShapeLinearLayout btSi = ViewBindings.findChildViewById(rootView, id);
            if (btSi == null) {
                break missingId;
            }
            id = R.id.bt_vt;
            ShapeLinearLayout btVt = ViewBindings.findChildViewById(rootView, id);
            if (btVt == null) {
                break missingId;
            }
            // The title bar, scroll view and several text views are only checked for presence.
            // They are not passed to the binding.
            id = R.id.cl_title_bar;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_settings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }
            id = R.id.iv_user_avatar;
            ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }
            id = R.id.ll_ai_chat;
            ShapeLinearLayout llAiChat = ViewBindings.findChildViewById(rootView, id);
            if (llAiChat == null) {
                break missingId;
            }
            id = R.id.ll_ai_deepseek;
            ShapeLinearLayout llAiDeepseek = ViewBindings.findChildViewById(rootView, id);
            if (llAiDeepseek == null) {
                break missingId;
            }
            id = R.id.ll_ai_draw;
            ShapeLinearLayout llAiDraw = ViewBindings.findChildViewById(rootView, id);
            if (llAiDraw == null) {
                break missingId;
            }
            id = R.id.ll_call_translation;
            ShapeLinearLayout llCallTranslation = ViewBindings.findChildViewById(rootView, id);
            if (llCallTranslation == null) {
                break missingId;
            }
            id = R.id.ll_device;
            LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
            if (llDevice == null) {
                break missingId;
            }
            id = R.id.ll_record_summary;
            ShapeLinearLayout llRecordSummary = ViewBindings.findChildViewById(rootView, id);
            if (llRecordSummary == null) {
                break missingId;
            }
            id = R.id.ll_voice_assistant_tip;
            LinearLayout llVoiceAssistantTip = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceAssistantTip == null) {
                break missingId;
            }
            id = R.id.sv_content;
            if (ViewBindings.<NestedScrollView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_ai_model_warn;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_click_tip;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_tran;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so the layout's top element must be one, or
            // the cast throws.
            return new ActivityHomeAiCardRecordBinding((ConstraintLayout) rootView, btCt, btFreeTalk, btMt, btSi,
                    btVt, ivBack, ivSettings, ivUserAvatar, llAiChat, llAiDeepseek, llAiDraw, llCallTranslation,
                    llDevice, llRecordSummary, llVoiceAssistantTip, tvDeviceName);
        }
        // getResourceName gives a name of the form package:id/entry, for example ending in
        // id/bt_mt, which names the failing view in the exception.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The "ai_translation_enter" event, with a count of 1, is sent only when networkMonitor's
        // flag b is set. Its field d is used as the Context.
        if (GlideManagerHolder.networkMonitor.b) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("count", 1);
            Analytics.onEvent((Context) GlideManagerHolder.networkMonitor.d, "ai_translation_enter", data);
        }
        boolean isAutoWakeUp = getIntent().getBooleanExtra("is_auto_wake_up", false);
        UserInfo2 userInfo = UserInfoHolder.userInfo;
        // Both branches submit the same ActionCallback(27) behind the loading dialog. It runs when
        // a device is connected, or when the stored deviceAddress is a supported earphone.
        // Otherwise it is skipped.
        if (userInfo.isDeviceConnected()) {
            runWithLoading(new ActionCallback(27));
        } else if (EarphoneUtil.isSupportedDevice((String) userInfo.deviceAddress)) {
            runWithLoading(new ActionCallback(27));
        }
        // An auto wake-up still goes through the permission and prerequisite checks before the
        // assistant opens.
        if (isAutoWakeUp) {
            checkPermissionThen(new HomeActionTask2(this, 11));
        }
        // These registrations are paired with removals in onDestroy. Adding one here without
        // removing it there would leave the listener in the shared set.
        if (statusListener != null) {
            ((HashSet) DatabaseProvider.database.helper).add(statusListener);
        }
        userInfo.listeners.add(eventListener);
    }

    /**
     * Must run after the binding exists. Every card except the voice tip goes to
     * HomeClickListener2 with a distinct tag from 0 to 13, used once each, which selects the
     * action. The voice tip uses ActivityActionTask with tag 1.
     */
    @Override
    public final void bindListeners() {
        binding.ivBack.setOnClickListener(new HomeClickListener2(this, 8));
        binding.ivUserAvatar.setOnClickListener(new HomeClickListener2(this, 13));
        binding.llDevice.setOnClickListener(new HomeClickListener2(this, 0));
        binding.btMt.setOnClickListener(new HomeClickListener2(this, 1));
        binding.btCt.setOnClickListener(new HomeClickListener2(this, 2));
        binding.btVt.setOnClickListener(new HomeClickListener2(this, 3));
        binding.btSi.setOnClickListener(new HomeClickListener2(this, 4));
        binding.llAiChat.setOnClickListener(new HomeClickListener2(this, 5));
        binding.llAiDraw.setOnClickListener(new HomeClickListener2(this, 6));
        binding.btFreeTalk.setOnClickListener(new HomeClickListener2(this, 7));
        binding.llVoiceAssistantTip.setOnClickListener(new ActivityActionTask(this, 1));
        binding.ivSettings.setOnClickListener(new HomeClickListener2(this, 9));
        binding.llAiDeepseek.setOnClickListener(new HomeClickListener2(this, 10));
        binding.llRecordSummary.setOnClickListener(new HomeClickListener2(this, 11));
        binding.llCallTranslation.setOnClickListener(new HomeClickListener2(this, 12));
    }

    @Override
    public final void initView() {
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the display awake
        // while this window is visible.
        getWindow().addFlags(128);
        AppConfig config = ConfigHolder.instance;
        config.wifiOnly = false;
        config.networkAvailable = false;
        binding.ivBack.setVisibility(config.autoPlay ? View.VISIBLE : View.GONE);
        // Created here rather than in the constructor because it takes this activity.
        // executeVoiceTask codes 25 and 26 call it.
        volumeController = new TaggedHandler(this);
        binding.ivUserAvatar.setVisibility(config.offlineMode ? View.VISIBLE : View.GONE);
        // The DeepSeek card appears only when domesticServer is false and the paused flag is set.
        // Each other card depends on a single flag.
        binding.llAiDeepseek.setVisibility(!config.domesticServer && config.paused ? View.VISIBLE : View.GONE);
        binding.llRecordSummary.setVisibility(config.debugMode ? View.VISIBLE : View.GONE);
        binding.llVoiceAssistantTip.setVisibility(config.wifiOnly && config.voiceAssistantShow ? View.VISIBLE : View.GONE);
        binding.btFreeTalk.setVisibility(config.ttsEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the non-cancelable loading dialog if it is not already added, then always submits the
     * work. A failed show is only logged, and the callback is still submitted to
     * UserInfoHolder.userInfo.
     */
    public final void runWithLoading(SuccessCallback3 callback) {
        if (!loadingDialog.isAdded()) {
            loadingDialog.setCancelable(false);
            try {
                loadingDialog.show(getSupportFragmentManager(), tag);
            } catch (IllegalStateException ignore) {
                Logger2.error(tag, "showLoadingDialog error");
            }
        }
        UserInfoHolder.userInfo.submit(new MultiRoleHolder(27, this, callback, false));
    }

    public final void hideLoadingDialog() {
        try {
            // An IllegalStateException from dismiss is logged and ignored, so calling this when
            // nothing is showing does no harm beyond a log line.
            loadingDialog.dismiss();
        } catch (IllegalStateException ignore) {
            Logger2.error(tag, "hideLoadingDialog error");
        }
    }

    /**
     * Returns true when the caller must stop, after showing feedback itself. The first check
     * failing shows the connect tip. If that check passes, notifyEnabled requires an A2DP
     * connection, and a toast is shown when none exists. False means every check passed.
     */
    public final boolean checkPrerequisites() {
        if (!com.bumptech.glide.e_2.p(this)) {
            showConnectTip();
            return true;
        }
        AppConfig config = ConfigHolder.instance;
        if (config.notifyEnabled) {
            if (!AudioSourceHolder.manager.isA2dpConnected()) {
                ToastUtil.show(this, getString(R.string.ysai_use_earphone_tip));
                return true;
            }
        }
        return false;
    }

    /**
     * Shares connectDialog with showConnectTip and replaces its callback with an
     * EmptyConfirmCallback on each show. The message is dropped when the dialog is already added,
     * and the dialog cannot be cancelled.
     */
    public final void showMessage(String msg) {
        if (this.connectDialog.isAdded()) {
            return;
        }
        this.connectDialog.iconRes = 0;
        this.connectDialog.setCancelable(false);
        this.connectDialog.setCancelable(false);
        this.connectDialog.title = getString(R.string.ysai_tip);
        this.connectDialog.message = msg;
        this.connectDialog.callback = new EmptyConfirmCallback();
        this.connectDialog.show(getSupportFragmentManager(), tag);
    }
}
