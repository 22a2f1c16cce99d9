/*
 * Drives the AI home screen: it inflates and checks the layout, wires each tile to a numbered
 * click handler, shows or hides tiles from ConfigHolder.config flags, and routes voice-assistant
 * tasks to activities, media keys, volume steps or the dialer. The overridden hooks initViews,
 * initData and bindListeners set up the screen; initData registers two listeners that onDestroy
 * removes, and onResume starts SDK listening that onStop stops. Voice features pass a gate:
 * checkPermissionsThen asks for the microphone permission (plus Bluetooth on newer releases),
 * checkEnvironment may block with a tip or toast, and showLoadingThen shows a loading dialog
 * before posting the callback. Dialogs are held in fields and reused, and isAdded() checks keep
 * each one from being shown twice.
 */
package com.selviro.ai.ui;

import android.content.Context;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.media.AudioFocusRequest;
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
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;

import analytics.Analytics;

import assistant.VoiceAssistantTaskType;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

import app.callback.ActionCallback;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import callback.EmptyConfirmCallback;


import databinding.AIHomeBinding;

import app.ui.handlers2.PermissionRequestCallback;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.DeviceSelectDialog;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.PermissionDialog;
import app.voiceassistant.VoiceAssistantDialogFragment;
import app.voiceassistant.VoiceAssistantDialogFragment2;

import app.device.EarphoneUtil;

import app.events.EventRouter;

import app.ui.handlers2.ActivityActionTask;
import app.ui.handlers2.ActivityModeHolder;
import app.ui.handlers2.ActivityTypeHolder;
import app.ui.handlers2.AuthResultHandler;
import app.ui.handlers2.HomeActionTask;
import app.ui.handlers2.HomeClickListener;
import app.ui.handlers2.SuccessCallback2;
import app.ui.handlers2.SuccessRunnableCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callback.CallbackAdapter;

import app.speech.AppConfig;
import app.speech.AudioSourceHolder;
import app.speech.ConfigHolder;
import app.speech.DatabaseProvider;
import app.speech.GlideManagerHolder;
import app.speech.SdkInitHolder;
import app.speech.UserInfoHolder;

import app.core.AppContext;

import app.dispatch4.StopCallback;

import core.UserInfo2;

import ec.TaggedHandler;

import ff.TextUtil;

import app.toast.ToastUtil;

import util.AudioRouteUtil;
import util.Logger2;

import volume.VolumeController;

/**
 * The binding field read by initViews, onResume and bindListeners is typed as AIHomeBinding
 * through this type parameter, so its view fields are the ones inflateBinding passes in.
 */
public class AIHomeActivity extends BaseActivity<AIHomeBinding> {

    public static final int INITIAL_CODE = 0;

    /**
     * Each dialog field is a single reused instance, so settings from its previous show (title,
     * message, callback) carry over unless the next caller overwrites them.
     */
    public final CommonDialog tipDialog = new CommonDialog();
    public final CommonDialog standbyDialog = new CommonDialog();
    public final DeviceSelectDialog placeholderDialog = new DeviceSelectDialog();
    /**
     * Only showTipWithCallback uses this one, so a permission prompt is not blocked by an error or
     * connection tip that is sitting in tipDialog.
     */
    public final CommonDialog permissionTipDialog = new CommonDialog();
    public final PermissionDialog promptDialog = new PermissionDialog();
    /**
     * Shown by showLoadingThen and dismissed by hideLoadingDialog; isAdded() keeps repeated
     * showLoadingThen calls from stacking it.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Used by showVoiceDialog only when ConfigHolder.config.domesticServer is false; the other
     * branch uses voiceDialog.
     */
    public final VoiceAssistantDialogFragment2 voiceTipDialog = new VoiceAssistantDialogFragment2();
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity is started; AuthResultHandler receives the result.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new androidx.fragment.app.k0_2(10), new AuthResultHandler(this));

    /**
     * Added to DatabaseProvider.database.helper in initData and removed in onDestroy; the same
     * instance must be used for both, or the remove finds nothing.
     */
    public final ActivityModeHolder stateListener = new ActivityModeHolder(this, 0);
    /**
     * Added to UserInfoHolder.userInfo.listeners in initData and removed from that set in
     * onDestroy.
     */
    public final ActivityTypeHolder audioListener = new ActivityTypeHolder(this, 0);

    /**
     * Null until initViews creates it; handleTask cases 25 and 26 call it, so they rely on
     * initViews having run.
     */
    public VolumeController assistantHelper;
    /**
     * Null until showVoiceDialog first takes the domesticServer branch; after that the same
     * instance is reused.
     */
    public VoiceAssistantDialogFragment voiceDialog;

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding() {
        // Inflated with no parent and attachToRoot false; the root is cast to ConstraintLayout at
        // the end, so the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_home_ai, null, false);
        int id;
        // Each step stores id before its lookup, so a break leaves id naming the first missing
        // view. For example, if bt_mt is absent, bt_ct and bt_free_talk pass, id is R.id.bt_mt,
        // and control drops to the exception below.
        missingId:
        {
            id = R.id.bt_ct;
            ShapeLinearLayout btCt = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (btCt == null) {
                break missingId;
            }
            id = R.id.bt_free_talk;
            ShapeLinearLayout btFreeTalk = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (btFreeTalk == null) {
                break missingId;
            }
            id = R.id.bt_mt;
            ShapeLinearLayout btMt = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (btMt == null) {
                break missingId;
            }
            id = R.id.bt_si;
            ShapeLinearLayout btSi = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (btSi == null) {
                break missingId;
            }
            id = R.id.bt_vt;
            ShapeLinearLayout btVt = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (btVt == null) {
                break missingId;
            }
            // cl_title_bar, sv_content, tv_ai_model_warn, tv_click_tip, tv_title and tv_tran must
            // exist, but they are only checked and are not handed to the binding.
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_settings;
            ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivSettings == null) {
                break missingId;
            }
            id = R.id.iv_user_avatar;
            ShapeableImageView ivUserAvatar = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (ivUserAvatar == null) {
                break missingId;
            }
            id = R.id.ll_ai_chat;
            ShapeLinearLayout llAiChat = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (llAiChat == null) {
                break missingId;
            }
            id = R.id.ll_ai_deepseek;
            ShapeLinearLayout llAiDeepseek = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (llAiDeepseek == null) {
                break missingId;
            }
            id = R.id.ll_ai_draw;
            ShapeLinearLayout llAiDraw = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (llAiDraw == null) {
                break missingId;
            }
            id = R.id.ll_call_translation;
            ShapeLinearLayout llCallTranslation = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (llCallTranslation == null) {
                break missingId;
            }
            id = R.id.ll_device;
            LinearLayout llDevice = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llDevice == null) {
                break missingId;
            }
            id = R.id.ll_record_summary;
            ShapeLinearLayout llRecordSummary = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (llRecordSummary == null) {
                break missingId;
            }
            id = R.id.ll_voice_assistant_tip;
            LinearLayout llVoiceAssistantTip = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llVoiceAssistantTip == null) {
                break missingId;
            }
            id = R.id.sv_content;
            if ((NestedScrollView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_ai_model_warn;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_click_tip;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_tran;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            return new AIHomeBinding((ConstraintLayout) view, btCt, btFreeTalk, btMt, btSi, btVt,
                    ivBack, ivSettings, ivUserAvatar, llAiChat, llAiDeepseek, llAiDraw,
                    llCallTranslation, llDevice, llRecordSummary, llVoiceAssistantTip, tvDeviceName);
        }
        // getResourceName returns the package:type/entry form, so the message reads like "Missing
        // required view with ID: <package>:id/bt_mt".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only JUMP_ACTIVITY and COMMON tasks act; any other task type returns without effect.
     */
    public static void handleTask(AIHomeActivity activity, VoiceAssistantTask task) {
        if (task.getVoiceAssistantTaskType() == VoiceAssistantTaskType.JUMP_ACTIVITY) {
            // For a jump the task code is not read; the target class comes from the task itself.
            AppContext.openActivity(activity, (Class) task.getTargetActivityClass());
            return;
        }
        if (task.getVoiceAssistantTaskType() != VoiceAssistantTaskType.COMMON) {
            return;
        }
        // Codes without a case here, such as 2, fall out of the switch and do nothing.
        switch (task.getTaskCode()) {
            case 1:
                AppContext.openActivity(activity, AIChatActivity.class);
                break;
            case 3:
                AppContext.openActivity(activity, AIDrawActivity.class);
                break;
            case 21: {
                // Previous track
                AudioFocusRequest audioFocusRequest = AudioRouteUtil.audioFocusRequest;
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                // KeyEvent actions 0 and 1 are ACTION_DOWN and ACTION_UP; dispatching both in that
                // order delivers one full key press to the active media session, and the same
                // pattern repeats for cases 22 and 23.
                KeyEvent down = new KeyEvent(0, 88);
                KeyEvent up = new KeyEvent(1, 88);
                audioManager.dispatchMediaKeyEvent(down);
                audioManager.dispatchMediaKeyEvent(up);
                break;
            }
            case 22: {
                // Next track
                AudioFocusRequest audioFocusRequest = AudioRouteUtil.audioFocusRequest;
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                KeyEvent down = new KeyEvent(0, 87);
                KeyEvent up = new KeyEvent(1, 87);
                audioManager.dispatchMediaKeyEvent(down);
                audioManager.dispatchMediaKeyEvent(up);
                break;
            }
            case 23: {
                // Play
                AudioFocusRequest audioFocusRequest = AudioRouteUtil.audioFocusRequest;
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                KeyEvent down = new KeyEvent(0, 126);
                KeyEvent up = new KeyEvent(1, 126);
                audioManager.dispatchMediaKeyEvent(down);
                audioManager.dispatchMediaKeyEvent(up);
                break;
            }
            case 24:
                // Case 24 reroutes audio through the same AudioRouteUtil.switchAudioRoute call
                // that onResume makes.
                AudioRouteUtil.switchAudioRoute(activity);
                break;
            case 25:
                // Volume moves one step per task: +1 here and -1 in case 26.
                activity.assistantHelper.adjustVolume(1);
                break;
            case 26:
                activity.assistantHelper.adjustVolume(-1);
                break;
            case 27:
                // Only the first run of digits is used. For "call 555 0199", \d+ stops at the
                // space, so phoneNumber is "555".
                String content = task.getContent();
                String phoneNumber = null;
                if (!TextUtil.isEmpty(content)) {
                    Matcher matcher = Pattern.compile("\\d+").matcher(content);
                    if (matcher.find()) {
                        phoneNumber = matcher.group();
                    }
                }
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // With empty content or no digits, the URI is the bare "tel:" and the dialer opens
                // with no number.
                intent.setData(Uri.parse("tel:" + (phoneNumber != null ? phoneNumber : "")));
                // If no app can handle the intent, nothing happens, which also avoids an
                // ActivityNotFoundException from startActivity.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    break;
                }
                break;
        }
    }

    /**
     * Maps an authorization result code to a string resource and shows it, together with the code
     * and subMsg, through showErrorTip.
     */
    public static void showAuthResult(AIHomeActivity activity, int resultCode, String subMsg) {
        StringBuilder sb = new StringBuilder();

        String tipMessage;
        switch (resultCode) {
            // Codes -1, 103 and 107, along with every unlisted code, all show ysai_auth_fail.
            case -1:
                tipMessage = activity.getString(R.string.ysai_auth_fail);
                break;

            case 0:
                tipMessage = activity.getString(R.string.ysai_auth_success);
                break;

            case 101:
                tipMessage = activity.getString(R.string.ysai_activation_failed_license_invalid);
                break;

            case 102:
                tipMessage = activity.getString(R.string.ysai_activation_failed_license_used);
                break;

            case 103:
            case 107:
                tipMessage = activity.getString(R.string.ysai_auth_fail);
                break;

            case 104:
                tipMessage = activity.getString(R.string.ysai_activation_failed_param_incomplete);
                break;

            case 105:
                tipMessage = activity.getString(R.string.ysai_activation_failed_expired);
                break;

            case 106:
                tipMessage = activity.getString(R.string.ysai_activation_failed_license_format_error);
                break;

            case 108:
                tipMessage = activity.getString(R.string.ysai_unbind_failed_already_bound);
                break;

            case 109:
                tipMessage = activity.getString(R.string.ysai_unbind_failed_not_activated);
                break;

            case 110:
            case 112:
                tipMessage = activity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;

            case 111:
                tipMessage = activity.getString(R.string.ysai_unbind_failed_remote_server_error);
                break;

            case 113:
                tipMessage = activity.getString(R.string.ysai_activation_failed_header_data_error);
                break;

            case 114:
                tipMessage = activity.getString(R.string.ysai_activation_failed_request_data_error);
                break;

            case 500:
                tipMessage = activity.getString(R.string.ysai_activation_failed_network_error);
                break;

            case 501:
                tipMessage = activity.getString(R.string.ysai_activation_failed_network_error_duplicate);
                break;

            case 502:
                tipMessage = activity.getString(R.string.ysai_activation_failed_network_error_triple);
                break;

            default:
                tipMessage = activity.getString(R.string.ysai_auth_fail);
                break;
        }
        // The code is wrapped in full-width parentheses, followed by a newline and then subMsg.
        // For 105 with subMsg "x", the text is the expired message, then "（105）", a newline and
        // "x". A null subMsg is appended as "null".
        sb.append(tipMessage).append("（").append(resultCode).append("）").append("\n").append(subMsg);
        // Because this goes through tipDialog, the message is dropped if a connection or error tip
        // is already showing.
        activity.showErrorTip(sb.toString());
    }

    /**
     * Shares tipDialog with showErrorTip. When tipDialog.isAdded() is true, the call returns and this
     * tip is not shown.
     */
    public final void showConnectTip() {
        CommonDialog dialog = tipDialog;
        if (dialog.isAdded()) return;
        dialog.iconRes = 0;
        // Not cancelable, so back or an outside tap cannot dismiss it; showCancel false leaves
        // only the confirm button.
        dialog.setCancelable(false);
        dialog.showCancel = false;
        dialog.title = getString(R.string.ysai_tip);
        dialog.message = getString(R.string.ysai_connect_tip);
        // dialog.callback is not set here, so it keeps whatever a previous showErrorTip call
        // stored in tipDialog.
        dialog.show(getSupportFragmentManager(), tag);
    }

    public final void showTipWithCallback(String message, ConfirmCallback callback) {
        CommonDialog dialog = permissionTipDialog;
        // When a prompt is already showing, the call returns silently and the new callback is
        // never stored or invoked.
        if (dialog.isAdded()) return;
        dialog.iconRes = 0;
        // A cancel button is shown, so the user can decline; only the confirm path reaches the
        // callback's handling.
        dialog.showCancel = true;
        dialog.title = getString(R.string.ysai_tip);
        dialog.message = message;
        dialog.callback = callback;
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Returns at once when checkEnvironment blocks. Otherwise domesticServer picks the dialog
     * type. voiceTipDialog exists from construction, while voiceDialog is created on first use.
     * When the chosen dialog's isAdded() is true, the call stops the chat or resets the session instead
     * of showing the dialog again.
     */
    public final void showVoiceDialog(final boolean autoStart) {
        // A true result means checkEnvironment has already shown a connection tip or earphone
        // toast, so nothing else is shown.
        if (checkEnvironment()) return;

        final String TAG = tag;
        if (!ConfigHolder.config.domesticServer) {
            VoiceAssistantDialogFragment2 dialog = voiceTipDialog;
            if (dialog.isAdded()) {
                // A second call while the dialog is open stops the chat instead of opening another
                // copy.
                dialog.stopChat();
                return;
            }
            // The two dialog types take the autoStart value under different field names:
            // welcomePending here and welcomeEnabled below.
            dialog.welcomePending = autoStart;
            // A new listener is attached on every show, replacing the previous one.
            dialog.listener = new EventRouter(19, this);
            // Audio routing is prepared before the dialog appears, on both branches.
            AudioRouteUtil.prepare(AppContext.context);
            // Any exception from show is only logged; the flag and listener set above stay on the
            // dialog.
            try {
                dialog.show(getSupportFragmentManager(), TAG);
            } catch (Exception e) {
                Logger2.logError(TAG, "show error");
            }
            return;
        }

        if (voiceDialog == null) {
            voiceDialog = new VoiceAssistantDialogFragment();
        }
        VoiceAssistantDialogFragment dialog = voiceDialog;
        if (dialog.isAdded()) {
            // When the domestic dialog is already open, its session is reset rather than the chat
            // being stopped.
            dialog.resetSession();
            return;
        }
        dialog.welcomeEnabled = autoStart;
        dialog.listener = new CallbackAdapter(15, this);
        AudioRouteUtil.prepare(AppContext.context);
        try {
            dialog.show(getSupportFragmentManager(), TAG);
        } catch (Exception e) {
            Logger2.logError(TAG, "show error");
        }
    }

    /**
     * Runs onGranted, after the loading step, only when the required permissions are granted and
     * checkEnvironment does not block; otherwise the user is asked first.
     */
    public final void checkPermissionsThen(Runnable onGranted) {
        // StopCallback carries this activity and onGranted; both the granted path and the
        // permission prompt read them from it.
        StopCallback successCallback = new StopCallback(this, 12, onGranted);
        int sdk = Build.VERSION.SDK_INT;
        List<String> permissions;
        boolean bluetoothRequired;
        // SDK 31 and above also need BLUETOOTH_CONNECT, which is a runtime permission from that
        // release on.
        if (sdk > 30) {
            permissions = Collections.unmodifiableList(Arrays.asList("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT"));
            bluetoothRequired = true;
        } else {
            permissions = Collections.unmodifiableList(Arrays.asList("android.permission.RECORD_AUDIO"));
            bluetoothRequired = false;
        }

        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        boolean audioGranted = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0;
        // Below SDK 31 the Bluetooth check is skipped and counts as granted.
        boolean bluetoothGranted = !bluetoothRequired || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0;

        if (audioGranted && bluetoothGranted) {
            // These are the activity and onGranted stored at construction, read back from the
            // callback object.
            AIHomeActivity activity = (AIHomeActivity) successCallback.activity;
            Runnable callback = (Runnable) successCallback.action;
            // Even with the permissions granted, a failed environment check means onGranted does
            // not run on this call.
            if (activity.checkEnvironment()) {
                return;
            }
            AIHomeActivity successActivity = activity;
            // onGranted is wrapped so that it runs through showLoadingThen after the loading
            // dialog appears.
            successActivity.showLoadingThen(new SuccessRunnableCallback(callback, 0));
            return;
        }

        // When either permission is missing, the prompt carries the full list, including any that
        // are already granted.
        showTipWithCallback(getString(R.string.ysai_voice_assistant_permission_prompt), new PermissionRequestCallback(this, permissions, successCallback));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((HashSet) DatabaseProvider.database.helper).remove(stateListener);
        ((HashSet) UserInfoHolder.userInfo.listeners).remove(audioListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs on the UI thread, so runOnUiThread runs this task immediately rather than
        // queuing it.
        runOnUiThread(new HomeActionTask(this, 0));

        // The audio route is reapplied on every resume.
        AudioRouteUtil.switchAudioRoute(this);

        final AppConfig config = ConfigHolder.config;
        // Avatar handling applies only in offlineMode, the same flag that makes the avatar visible
        // in initViews.
        if (config.offlineMode) {
            final com.bumptech.glide.manager.s_2 loginManager = GlideManagerHolder.lifecycleMonitor;
            final boolean loggedIn = loginManager.b;
            // When loginManager.b is false and vibrateEnabled is set, the activity finishes and
            // this return skips refreshDevice and startListening.
            if (!loggedIn && config.vibrateEnabled) {
                finish();
                return;
            }
            if (loggedIn) {
                final UserInfo userInfo = loginManager.m();
                // A null userInfo leaves the avatar as it was.
                if (userInfo != null) {
                    // An empty icon URL falls back to the bundled avatar; otherwise Glide loads it
                    // tied to this activity's lifecycle.
                    if (TextUtil.isEmpty(userInfo.getIconUrl())) {
                        binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
                    } else {
                        Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivUserAvatar);
                    }
                }
            } else {
                binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
            }
        }

        // The device refresh and SDK listening run on every resume that gets this far.
        DatabaseProvider.database.refreshDevice();
        SdkInitHolder.instance.startListening();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with startListening in onResume, so listening stops while the screen is not
        // visible.
        SdkInitHolder.instance.stopListening();
    }

    @Override
    public final void initData() {
        com.bumptech.glide.manager.s_2 networkMonitor = GlideManagerHolder.networkMonitor;
        // The event is sent with count 1 only when networkMonitor.b is set; its d field is cast to
        // Context, so it must hold one.
        if (networkMonitor.b) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            Analytics.track((Context) networkMonitor.d, "ai_translation_enter", properties);
        }

        // The extra defaults to false when the starting intent does not carry it.
        boolean isAutoWakeUp = getIntent().getBooleanExtra("is_auto_wake_up", false);

        UserInfo2 userInfo = UserInfoHolder.userInfo;
        // Both branches post the same ActionCallback(25); when the user is neither logged in nor
        // has an earphone at deviceAddress, no loading dialog appears.
        if (userInfo.isLoggedIn()) {
            showLoadingThen(new ActionCallback(25));
        } else if (EarphoneUtil.hasEarphone((String) userInfo.deviceAddress)) {
            showLoadingThen(new ActionCallback(25));
        }

        // On auto wake-up the permission and environment gate runs before HomeActionTask(this, 11)
        // can run.
        if (isAutoWakeUp) checkPermissionsThen(new HomeActionTask(this, 11));

        ((HashSet) DatabaseProvider.database.helper).add(stateListener);
        ((HashSet) userInfo.listeners).add(audioListener);
    }

    @Override
    public final void bindListeners() {
        // The int picks the action inside HomeClickListener; across these calls the values 0
        // through 13 are each used exactly once.
        binding.ivBack.setOnClickListener(new HomeClickListener(this, 7));
        binding.ivUserAvatar.setOnClickListener(new HomeClickListener(this, 12));
        binding.llDevice.setOnClickListener(new HomeClickListener(this, 13));
        binding.btMt.setOnClickListener(new HomeClickListener(this, 0));
        binding.btCt.setOnClickListener(new HomeClickListener(this, 1));
        binding.btVt.setOnClickListener(new HomeClickListener(this, 2));
        binding.btSi.setOnClickListener(new HomeClickListener(this, 3));
        binding.llAiChat.setOnClickListener(new HomeClickListener(this, 4));
        binding.llAiDraw.setOnClickListener(new HomeClickListener(this, 5));
        binding.btFreeTalk.setOnClickListener(new HomeClickListener(this, 6));
        // The voice-assistant tip row uses ActivityActionTask rather than a numbered
        // HomeClickListener.
        binding.llVoiceAssistantTip.setOnClickListener(new ActivityActionTask(this, 0));
        binding.ivSettings.setOnClickListener(new HomeClickListener(this, 8));
        binding.llAiDeepseek.setOnClickListener(new HomeClickListener(this, 9));
        binding.llRecordSummary.setOnClickListener(new HomeClickListener(this, 10));
        binding.llCallTranslation.setOnClickListener(new HomeClickListener(this, 11));
    }

    @Override
    public final void initViews() {
        // Keep the screen on
        getWindow().addFlags(128);

        // The back button is shown only when autoPlay is set.
        binding.ivBack.setVisibility(ConfigHolder.config.autoPlay ? View.VISIBLE : View.GONE);

        // Created here, so handleTask's volume cases need initViews to have run first.
        assistantHelper = new VolumeController(this);

        binding.ivUserAvatar.setVisibility(ConfigHolder.config.offlineMode ? View.VISIBLE : View.GONE);
        // The DeepSeek tile shows only when domesticServer is false and paused is true; every
        // other combination hides it.
        binding.llAiDeepseek.setVisibility(ConfigHolder.config.domesticServer ? View.GONE : ((ConfigHolder.config.paused) ? View.VISIBLE : View.GONE));
        // The record-summary tile follows debugMode.
        binding.llRecordSummary.setVisibility(ConfigHolder.config.debugMode ? View.VISIBLE : View.GONE);
        // Shown only when both wifiOnly and voiceAssistantShow are true.
        binding.llVoiceAssistantTip.setVisibility(ConfigHolder.config.wifiOnly ? (ConfigHolder.config.voiceAssistantShow ? View.VISIBLE : View.GONE) : View.GONE);
        // The free-talk button follows ttsEnabled.
        binding.btFreeTalk.setVisibility(ConfigHolder.config.ttsEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the loading dialog if it is not already up, then posts the callback through
     * UserInfoHolder.userInfo.
     */
    public final void showLoadingThen(SuccessCallback2 callback) {
        final String TAG = tag;
        if (!loadingDialog.isAdded()) {
            loadingDialog.setCancelable(false);
            // show throws IllegalStateException when the fragment manager has already saved its
            // state; that case is only logged.
            try {
                loadingDialog.show(getSupportFragmentManager(), TAG);
            } catch (IllegalStateException e) {
                Logger2.logError(TAG, "showLoadingDialog error");
            }
        }
        // The post happens whether or not the dialog was shown, so the callback still gets queued
        // after a failed show.
        UserInfoHolder.userInfo.post(new TaggedHandler(29, this, callback, false));
    }

    public final void hideLoadingDialog() {
        // dismiss can throw IllegalStateException after state is saved; it is logged and the
        // dialog may remain.
        try {
            loadingDialog.dismiss();
        } catch (IllegalStateException e) {
            Logger2.logError(tag, "hideLoadingDialog error");
        }
    }

    /**
     * Returns true when the action must stop, after telling the user why; false means both checks
     * passed.
     */
    public final boolean checkEnvironment() {
        // When com.bumptech.glide.e_2.p(this) is false, the connection tip is shown and the call
        // reports blocked.
        if (!com.bumptech.glide.e_2.p(this)) {
            showConnectTip();
            return true;
        }

        // The earphone check applies only when notifyEnabled is set, and it then requires an A2DP
        // connection.
        if (ConfigHolder.config.notifyEnabled && !AudioSourceHolder.manager.isA2dpConnected()) {
            ToastUtil.showToast(this, getString(R.string.ysai_use_earphone_tip));
            return true;
        }
        return false;
    }

    /**
     * Uses the same dialog as showConnectTip. A message that arrives while tipDialog.isAdded() is true
     * is dropped.
     */
    public final void showErrorTip(String message) {
        CommonDialog dialog = tipDialog;
        if (dialog.isAdded()) return;
        dialog.iconRes = 0;
        dialog.setCancelable(false);
        dialog.showCancel = false;
        dialog.title = getString(R.string.ysai_tip);
        dialog.message = message;
        // A fresh EmptyConfirmCallback replaces any callback left on tipDialog by an earlier show.
        dialog.callback = new EmptyConfirmCallback();
        dialog.show(getSupportFragmentManager(), tag);
    }
}
