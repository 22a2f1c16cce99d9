/*
 * Drives a settings screen: createBinding inflates the layout and checks that each required view
 * exists, initOptions fills the picker option lists, bindListeners attaches handler objects to
 * rows and switches, and refreshViews redraws labels, switches and row visibility from the shared
 * ConfigHolder.config and UserInfoHolder.userInfo. bindListeners and refreshViews both read
 * binding, so createBinding's result must already be in place when they run. Messages go through a
 * few reused dialog instances, and each is shown only while it is not already added, so a second
 * request during a showing is dropped. openQrScanner either launches QRCodeScanActivity through
 * qrScanLauncher or first asks for the camera permission in a confirm dialog. showActivationResult
 * turns a numeric code into a tip.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;

import callback.EmptyConfirmCallback;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.speech.AppConfig;
import app.speech.AudioSourceHolder;
import app.speech.ConfigHolder;
import app.speech.UserInfoHolder;

import config.Constants;

import databinding.SettingsBinding;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.PermissionDialog;
import app.voiceassistant.WheelPickerDialog;

import app.device.EarphoneUtil;

import app.ui.handlers.SwitchCheckedListener;

import util.Logger2;


import app.ui.handlers2.DeviceAuthResultCallback;
import app.ui.handlers2.Listener;
import app.ui.handlers2.PermissionRequestCallback;
import app.ui.handlers2.SettingsClickListener;
import app.ui.handlers2.SettingsLongClickListener;
import app.ui.handlers2.SettingsRunnable;
import app.ui.handlers2.SwitchCheckListener;

import app.toast.ToastUtil;

import core.UserInfo2;

import java.util.List;
import java.util.Locale;

/**
 * 设置页面
 */
public class SettingsActivity extends BaseActivity<SettingsBinding> {
    /**
     * This is a compile-time constant, so code in other classes that reads it gets the value
     * inlined at compile time. REQUEST_CODE differs: it is assigned in the static initializer.
     */
    public static final int DEFAULT_VALUE = 0;

    public static final int REQUEST_CODE;
    /**
     * 开启二维码扫描
     */
    public final ActivityResultLauncher qrScanLauncher;

    /**
     * The launcher is created in the constructor, before any lifecycle callback runs, and is kept
     * in a final field for the activity's whole life. The scanner is started for a result, and the result is passed
     * together with the result callback.
     */
    public SettingsActivity() {
        // registerForActivityResult has to be called before the activity reaches STARTED, and it
        // throws IllegalStateException otherwise, so this cannot be moved into a click handler.
        // k0_2(13) is the contract object passed to it.
        qrScanLauncher = registerForActivityResult(new androidx.fragment.app.k0_2(13), new DeviceAuthResultCallback(this, 0));
    }

    /**
     * Each dialog is a single instance reused for every showing, and the isAdded() checks in the show
     * methods act on that one instance. tipDialog is shared by showTip, showAuthSuccess and
     * checkConnectionRequirement, so while tipDialog.isAdded() is true, all three leave it untouched.
     */
    public final WheelPickerDialog permissionDialog = new WheelPickerDialog();
    /**
     * This is the only LoadingDialog here. showLoading shows it and hideLoading dismisses it, so
     * both act on the same instance.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog();
    public final CommonDialog tipDialog = new CommonDialog();
    public final CommonDialog confirmDialog = new CommonDialog();
    public final PermissionDialog selectionDialog = new PermissionDialog();
    public final CommonDialog alertDialog = new CommonDialog();

    /**
     * 语速选项
     */
    public List<String> speedOptions;

    /**
     * 音频输出选项
     */
    public List<String> audioOutputOptions;

    /**
     * 服务器类型选项
     */
    public List<String> serverTypeOptions;

    /**
     * 语言选项
     */
    public List<String> languageOptions;

    /**
     * 主题选项
     */
    public List<String> themeOptions;

    /**
     * Takes the activity as a parameter rather than using this, and onDialogConfirmed calls it
     * that way. The Intent is built before the permission check, so the same object goes either to
     * the launcher or into PermissionRequestCallback, which receives it together with the integer
     * 1.
     */
    public static void openQrScanner(SettingsActivity settingsActivity) {
        Intent intent = new Intent(settingsActivity, QRCodeScanActivity.class);
        // 0 is PackageManager.PERMISSION_GRANTED. Any other result, a denial included, leads to
        // the confirm prompt instead of the scanner.
        if (ContextCompat.checkSelfPermission(settingsActivity, "android.permission.CAMERA") == 0) {
            settingsActivity.qrScanLauncher.launch(intent);
        } else {
            // If confirmDialog is already added, showConfirmDialog returns early, and this call
            // then opens neither the scanner nor a prompt.
            settingsActivity.showConfirmDialog(settingsActivity.getString(R.string.ysai_camera_permission_prompt), new PermissionRequestCallback(settingsActivity, intent, 1));
        }
    }

    /**
     * Returns true whenever it showed something to the user, or found the tip dialog already up.
     * It returns false only when both checks pass without showing anything.
     */
    public static boolean checkConnectionRequirement(SettingsActivity settingsActivity) {
        // Everything here depends on e_2.p(settingsActivity). When it returns false, the earphone
        // check below is never reached.
        if (!e_2.p(settingsActivity)) {
            CommonDialog commonDialog = settingsActivity.tipDialog;
            // Returns true even when the tip is already showing, so the caller gets the same
            // answer whether or not a new dialog appears.
            if (commonDialog.isAdded()) {
                return true;
            }
            // Unlike showTip, this path does not assign callback, so tipDialog keeps whatever
            // callback it held from its last showing.
            commonDialog.iconRes = 0;
            commonDialog.setCancelable(false);
            commonDialog.showCancel = false;
            commonDialog.title = settingsActivity.getString(R.string.ysai_tip);
            commonDialog.message = settingsActivity.getString(R.string.ysai_connect_tip);
            commonDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
            return true;
        }
        // This is read before the condition, so the cast to String runs even when notifyEnabled is
        // false. A non-String value here would throw ClassCastException.
        String deviceName = (String) UserInfoHolder.userInfo.deviceName;
        // The checks short-circuit: with notifyEnabled false, neither the A2DP query nor
        // EarphoneUtil runs. The toast needs all three conditions: notifyEnabled is true, there is
        // no A2DP connection, and EarphoneUtil does not accept the device name.
        if (ConfigHolder.config.notifyEnabled && !AudioSourceHolder.manager.isA2dpConnected() && !EarphoneUtil.isEarphone(deviceName)) {
            ToastUtil.show(settingsActivity, settingsActivity.getString(R.string.ysai_use_earphone_tip));
            return true;
        }
        // Reached only when e_2.p returned true and the earphone condition did not hold.
        return false;
    }

    /**
     * While tipDialog.isAdded() is true, nothing is changed and message is dropped. setCancelable is called with
     * false here, whereas showAuthSuccess passes true.
     */
    public final void showTip(String message) {
        CommonDialog commonDialog = tipDialog;
        if (commonDialog.isAdded()) {
            return;
        }
        // iconRes, showCancel, title and message are reset on every showing. The instance is
        // reused, so without this it would keep the previous caller's values.
        commonDialog.iconRes = 0;
        commonDialog.setCancelable(false);
        commonDialog.showCancel = false;
        commonDialog.title = getString(R.string.ysai_tip);
        commonDialog.message = message;
        // A fresh EmptyConfirmCallback replaces whatever callback tipDialog held from its previous
        // showing.
        commonDialog.callback = new EmptyConfirmCallback();
        // The activity's tag field is passed as the fragment tag in each show call in this class.
        commonDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Of the dialogs shown here, only confirmDialog has a cancel button. setCancelable is never called on
     * confirmDialog in this class. While isAdded() is true, both str and confirmCallback are dropped.
     */
    public final void showConfirmDialog(String str, ConfirmCallback confirmCallback) {
        CommonDialog commonDialog = confirmDialog;
        if (commonDialog.isAdded()) {
            return;
        }
        // These fields are reset for the same reason as in showTip: confirmDialog is one reused
        // instance.
        commonDialog.iconRes = 0;
        commonDialog.showCancel = true;
        commonDialog.title = getString(R.string.ysai_tip);
        // str is the full message text. The callers shown here pass an already resolved string
        // resource, such as the camera or microphone permission prompt.
        commonDialog.message = str;
        commonDialog.callback = confirmCallback;
        commonDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Maps the code to a string resource, then appends the code in full-width parentheses and str
     * on a new line, and shows the result with showTip. For example, code 105 with str "x" shows
     * the expired text followed by "（105）", a line break and "x".
     */
    public static void showActivationResult(SettingsActivity settingsActivity, int code, String str) {
        String format;
        // The codes -1, 103 and 107 all map to the generic auth-fail text, and 110 and 112 share
        // one text. The number in parentheses is the only thing that tells those cases apart on
        // screen.
        switch (code) {
            case -1:
                format = settingsActivity.getString(R.string.ysai_auth_fail);
                break;
            case 0:
                format = settingsActivity.getString(R.string.ysai_auth_success);
                break;
            case 101:
                format = settingsActivity.getString(R.string.ysai_activation_failed_license_invalid);
                break;
            case 102:
                format = settingsActivity.getString(R.string.ysai_activation_failed_license_used);
                break;
            case 103:
                format = settingsActivity.getString(R.string.ysai_auth_fail);
                break;
            case 104:
                format = settingsActivity.getString(R.string.ysai_activation_failed_param_incomplete);
                break;
            case 105:
                format = settingsActivity.getString(R.string.ysai_activation_failed_expired);
                break;
            case 106:
                format = settingsActivity.getString(R.string.ysai_activation_failed_license_format_error);
                break;
            case 107:
                format = settingsActivity.getString(R.string.ysai_auth_fail);
                break;
            case 108:
                format = settingsActivity.getString(R.string.ysai_unbind_failed_already_bound);
                break;
            case 109:
                format = settingsActivity.getString(R.string.ysai_unbind_failed_not_activated);
                break;
            case 110:
            case 112:
                format = settingsActivity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;
            case 111:
                format = settingsActivity.getString(R.string.ysai_unbind_failed_remote_server_error);
                break;
            case 113:
                format = settingsActivity.getString(R.string.ysai_activation_failed_header_data_error);
                break;
            case 114:
                format = settingsActivity.getString(R.string.ysai_activation_failed_request_data_error);
                break;
            // Every code from 101 to 114 is handled above, so this branch gets -1's and 0's
            // neighbours, negatives and everything above 114. Its inner switch handles 500, 501
            // and 502.
            default:
                switch (code) {
                    case 500:
                        format = settingsActivity.getString(R.string.ysai_activation_failed_network_error);
                        break;
                    case 501:
                        format = settingsActivity.getString(R.string.ysai_activation_failed_network_error_duplicate);
                        break;
                    case 502:
                        format = settingsActivity.getString(R.string.ysai_activation_failed_network_error_triple);
                        break;
                    // Any other code, such as 200 or -2, depends on activationType: with 1 it
                    // shows the unbind-failed text, and with any other value it shows auth-fail.
                    default:
                        format = settingsActivity.activationType == 1 ?
                                settingsActivity.getString(R.string.ysai_unbind_failed) :
                                settingsActivity.getString(R.string.ysai_auth_fail);
                        break;
                }
                break;
        }
        // This goes through showTip, so while tipDialog is showing, the whole result is dropped,
        // code and str included. Code 0 also ends here: its success text is shown non-cancelable,
        // whereas showAuthSuccess makes the same kind of message cancelable.
        settingsActivity.showTip(format + "（" + code + "）\n" + str);
    }

    /**
     * Returns early while tipDialog.isAdded() is true. Otherwise the message follows activationType: 1
     * gives the unbind-success text, any other value the auth-success text. The callback is always
     * a new EmptyConfirmCallback().
     */
    public static void showAuthSuccess(SettingsActivity settingsActivity) {
        CommonDialog commonDialog = settingsActivity.tipDialog;
        if (commonDialog.isAdded()) {
            return;
        }
        commonDialog.iconRes = 0;
        // This is the only tip showing in this class made cancelable, so the back key can dismiss
        // it without pressing the confirm button.
        commonDialog.setCancelable(true);
        commonDialog.showCancel = false;
        commonDialog.title = settingsActivity.getString(R.string.ysai_tip);
        commonDialog.message = settingsActivity.activationType == 1 ?
                settingsActivity.getString(R.string.ysai_unbind_suceess) :
                settingsActivity.getString(R.string.ysai_auth_success);
        commonDialog.callback = new EmptyConfirmCallback();
        commonDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
    }

    /**
     * Returns early while loadingDialog.isAdded() is true. setCancelable(false) is applied on the calling thread,
     * and the rest is posted through runOnUiThread.
     */
    public final void showLoading() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog.isAdded()) {
            return;
        }
        // setCancelable is applied before the post, so it is already in place when
        // SettingsRunnable(this, 0) runs on the UI thread.
        loadingDialog.setCancelable(false);
        runOnUiThread(new SettingsRunnable(this, 0));
    }

    /**
     * 激活类型，1 为解绑
     */
    public int activationType = 1;

    /**
     * When everything needed is already granted, this calls property2.onComplete2() right away.
     * Otherwise it shows a confirm prompt and hands the permission list, plus a Runnable wrapping
     * onComplete2, to PermissionRequestCallback. property2 is dereferenced on both paths: the
     * method reference throws NullPointerException on a null receiver.
     */
    public final void requestAudioPermissions(Listener property2) {
        List<String> permissions;
        boolean needBluetooth;
        int sdkInt = Build.VERSION.SDK_INT;
        // Android 12 及以上还需要蓝牙连接权限
        if (sdkInt > 30) {
            // List.of gives an immutable list, so whatever receives it cannot add to it.
            // RECORD_AUDIO comes first in both variants.
            permissions = List.of("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
            needBluetooth = true;
        } else {
            permissions = List.of("android.permission.RECORD_AUDIO");
            needBluetooth = false;
        }
        // With needBluetooth false, the BLUETOOTH_CONNECT check is skipped, so on API 30 and below
        // RECORD_AUDIO alone decides. On API 31 and up, if either permission is missing, both are
        // passed on, even the one already granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0 &&
                (!needBluetooth || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0)) {
            // This runs synchronously on the calling thread, before requestAudioPermissions
            // returns. That differs from the prompt path, where onComplete2 runs later if at all.
            property2.onComplete2();
        } else {
            // The callback receives the same list that was checked. If confirmDialog.isAdded() is true,
            // showConfirmDialog returns without showing anything, and property2 is not called from
            // here.
            showConfirmDialog(getString(R.string.ysai_voice_assistant_permission_prompt), new PermissionRequestCallback(this, permissions, (Runnable) property2::onComplete2));
        }
    }

    /**
     * Can be called from any thread. runOnUiThread runs SettingsRunnable(this, 2) at once when
     * already on the UI thread and posts it otherwise.
     */
    public final void resetViews() {
        runOnUiThread(new SettingsRunnable(this, 2));
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent and is not attached, so no parent applies the
        // root's XML layout params here. The root is later cast to ConstraintLayout, so the
        // layout's root element must be one.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_settings, null, false);
        // id always holds the ID looked up last. When a lookup returns null, control falls out of
        // the nested ifs with id still naming that view. For example, a layout without iv_back
        // ends with id equal to R.id.iv_back, and the exception names it.
        int id = R.id.cl_title_bar;
        // Six views are only checked for presence and are not passed to SettingsBinding:
        // cl_title_bar, ll_automatic_broadcast, sv_content, tv_ai_model_code, tv_ai_model_name and
        // tv_contact_us_tip. Removing one of them from the layout still makes this method throw.
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.iv_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.ll_ai_model_info;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.ll_automatic_broadcast;
                    if (((ShapeLinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.ll_broadcast_preference;
                        ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                        if (shapeLinearLayout != null) {
                            id = R.id.ll_contact_us;
                            ShapeLinearLayout shapeLinearLayout2 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                            if (shapeLinearLayout2 != null) {
                                id = R.id.ll_feedback;
                                ShapeLinearLayout shapeLinearLayout3 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                if (shapeLinearLayout3 != null) {
                                    id = R.id.ll_language_select;
                                    ShapeLinearLayout shapeLinearLayout4 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (shapeLinearLayout4 != null) {
                                        id = R.id.ll_privacy_policy;
                                        ShapeLinearLayout shapeLinearLayout5 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (shapeLinearLayout5 != null) {
                                            id = R.id.ll_server_type;
                                            ShapeLinearLayout shapeLinearLayout6 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (shapeLinearLayout6 != null) {
                                                id = R.id.ll_start_auth;
                                                ShapeLinearLayout shapeLinearLayout7 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (shapeLinearLayout7 != null) {
                                                    id = R.id.ll_switch_license;
                                                    ShapeLinearLayout shapeLinearLayout8 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (shapeLinearLayout8 != null) {
                                                        id = R.id.ll_theme_select;
                                                        ShapeLinearLayout shapeLinearLayout9 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (shapeLinearLayout9 != null) {
                                                            id = R.id.ll_user_agreement;
                                                            ShapeLinearLayout shapeLinearLayout10 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (shapeLinearLayout10 != null) {
                                                                id = R.id.ll_version;
                                                                ShapeLinearLayout shapeLinearLayout11 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (shapeLinearLayout11 != null) {
                                                                    id = R.id.ll_voice_assistant;
                                                                    ShapeLinearLayout shapeLinearLayout12 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (shapeLinearLayout12 != null) {
                                                                        id = R.id.ll_voice_speed;
                                                                        ShapeLinearLayout shapeLinearLayout13 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (shapeLinearLayout13 != null) {
                                                                            id = R.id.ll_voice_wakeup;
                                                                            ShapeLinearLayout shapeLinearLayout14 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (shapeLinearLayout14 != null) {
                                                                                id = R.id.sv_content;
                                                                                if (((ScrollView) ViewBindings.findChildViewById(view, id)) != null) {
                                                                                    id = R.id.sw_automatic_broadcast;
                                                                                    // Each view is cast to its expected class. A view of
                                                                                    // another class under the same ID throws
                                                                                    // ClassCastException instead of reaching the
                                                                                    // missing-view error below.
                                                                                    Switch switchR = (Switch) ViewBindings.findChildViewById(view, id);
                                                                                    if (switchR != null) {
                                                                                        id = R.id.sw_voice_assistant;
                                                                                        Switch switchR2 = (Switch) ViewBindings.findChildViewById(view, id);
                                                                                        if (switchR2 != null) {
                                                                                            id = R.id.sw_voice_wake_up;
                                                                                            Switch switchR3 = (Switch) ViewBindings.findChildViewById(view, id);
                                                                                            if (switchR3 != null) {
                                                                                                id = R.id.tv_ai_license;
                                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView != null) {
                                                                                                    id = R.id.tv_ai_model_code;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                                                                                        id = R.id.tv_ai_model_name;
                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                                                                                            id = R.id.tv_broadcast_preference;
                                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (textView2 != null) {
                                                                                                                id = R.id.tv_contact_us_tip;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                                                                                                    id = R.id.tv_language;
                                                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (textView3 != null) {
                                                                                                                        id = R.id.tv_server_type;
                                                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (textView4 != null) {
                                                                                                                            id = R.id.tv_theme;
                                                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (textView5 != null) {
                                                                                                                                id = R.id.tv_title;
                                                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (textView6 != null) {
                                                                                                                                    id = R.id.tv_tts_speed;
                                                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (textView7 != null) {
                                                                                                                                        id = R.id.tv_version_name;
                                                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (textView8 != null) {
                                                                                                                                            id = R.id.tv_wake_up_tip;
                                                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (textView9 != null) {
                                                                                                                                                // The argument order must match the SettingsBinding
                                                                                                                                                // constructor: the root, the back icon, the
                                                                                                                                                // model-info row, then the fourteen
                                                                                                                                                // ShapeLinearLayouts in lookup order, three switches
                                                                                                                                                // and nine TextViews. Many arguments share a type,
                                                                                                                                                // so a swap would still compile and bind the wrong
                                                                                                                                                // view.
                                                                                                                                                return new SettingsBinding((ConstraintLayout) view, imageView, linearLayout,
                                                                                                                                                        shapeLinearLayout, shapeLinearLayout2, shapeLinearLayout3, shapeLinearLayout4,
                                                                                                                                                        shapeLinearLayout5, shapeLinearLayout6, shapeLinearLayout7, shapeLinearLayout8,
                                                                                                                                                        shapeLinearLayout9, shapeLinearLayout10, shapeLinearLayout11, shapeLinearLayout12,
                                                                                                                                                        shapeLinearLayout13, shapeLinearLayout14, switchR, switchR2, switchR3,
                                                                                                                                                        textView, textView2, textView3, textView4, textView5, textView6, textView7,
                                                                                                                                                        textView8, textView9);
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
        // Reached only when some lookup returned null. getResourceName returns the full resource
        // name, including the package, type and entry, so the message identifies the missing view
        // exactly.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    static {
        // REQUEST_CODE is a blank final assigned here once. That makes it a runtime constant
        // rather than a compile-time one, so other classes read the field instead of inlining it.
        REQUEST_CODE = 0;
    }

    @Override
    public final void initOptions() {
        // The orders line up with refreshViews' mappings. Speed runs slow, normal, fast, as for
        // ttsVoiceSpeed 30, 50, 70. Broadcast runs follow-system, speaker, earphone, as for
        // speakerMode 0, 1, 2. Theme runs follow-system, light, dark, as for retries 0, 1, 2.
        // Every list built here is immutable.
        this.speedOptions = List.of(getString(R.string.ysai_slow),
                getString(R.string.ysai_normal),
                getString(R.string.ysai_fast));
        this.audioOutputOptions = List.of(getString(R.string.ysai_follow_system),
                getString(R.string.ysai_speaker),
                getString(R.string.ysai_earphone));
        // Auto comes first, matching serverType 0 in refreshViews. The other two entries
        // correspond to SERVER_TYPE_CHINA and SERVER_TYPE_OTHER in that method.
        this.serverTypeOptions = List.of(getString(R.string.ysai_auto),
                getString(R.string.ysai_server_type_china),
                getString(R.string.ysai_server_type_other));
        // All 18 slots are filled before List.of is called. Index 0 is the follow-system entry,
        // the same text refreshViews falls back to for a locale it does not match.
        String[] strArr = new String[18];
        strArr[0] = getString(R.string.ysai_follow_system);
        strArr[1] = getString(R.string.ysai_language_select_english);
        strArr[2] = getString(R.string.ysai_language_select_chinese_simplified);
        strArr[3] = getString(R.string.ysai_language_select_chinese_traditional);
        strArr[4] = getString(R.string.ysai_language_select_french);
        strArr[5] = getString(R.string.ysai_language_select_german);
        strArr[6] = getString(R.string.ysai_language_select_russian);
        strArr[7] = getString(R.string.ysai_language_select_vietnamese);
        strArr[8] = getString(R.string.ysai_language_select_japanese);
        strArr[9] = getString(R.string.ysai_language_select_italian);
        strArr[10] = getString(R.string.ysai_language_select_spanish);
        strArr[11] = getString(R.string.ysai_language_select_ukrainian);
        strArr[12] = getString(R.string.ysai_language_select_thai);
        strArr[13] = getString(R.string.ysai_language_select_korean);
        strArr[14] = getString(R.string.ysai_language_select_indonesian);
        strArr[15] = getString(R.string.ysai_language_select_czech);
        strArr[16] = getString(R.string.ysai_language_select_arabic);
        strArr[17] = getString(R.string.ysai_language_select_polish);
        this.languageOptions = List.of(strArr);
        this.themeOptions = List.of(getString(R.string.ysai_theme_mode_follow_system),
                getString(R.string.ysai_theme_mode_light),
                getString(R.string.ysai_theme_mode_dark));
    }

    /**
     * binding must already hold a SettingsBinding when this runs. Each SettingsClickListener gets
     * this activity and a distinct number from 0 to 12, and the two SettingsLongClickListeners get
     * 0 and 1. swVoiceAssistant uses SwitchCheckedListener with 5, while the other two switches
     * use SwitchCheckListener, which gets no activity reference.
     */
    @Override
    public final void bindListeners() {
        ((SettingsBinding) binding).tvTitle.setOnLongClickListener(new SettingsLongClickListener(this, 0));
        ((SettingsBinding) binding).ivBack.setOnClickListener(new SettingsClickListener(this, 12));
        ((SettingsBinding) binding).llVoiceSpeed.setOnClickListener(new SettingsClickListener(this, 0));
        ((SettingsBinding) binding).llBroadcastPreference.setOnClickListener(new SettingsClickListener(this, 1));
        ((SettingsBinding) binding).swVoiceAssistant.setOnCheckedChangeListener(new SwitchCheckedListener(this, 5));
        ((SettingsBinding) binding).swVoiceWakeUp.setOnCheckedChangeListener(new SwitchCheckListener(0));
        ((SettingsBinding) binding).swAutomaticBroadcast.setOnCheckedChangeListener(new SwitchCheckListener(1));
        ((SettingsBinding) binding).llPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 2));
        ((SettingsBinding) binding).llUserAgreement.setOnClickListener(new SettingsClickListener(this, 3));
        ((SettingsBinding) binding).llContactUs.setOnClickListener(new SettingsClickListener(this, 4));
        ((SettingsBinding) binding).llFeedback.setOnClickListener(new SettingsClickListener(this, 5));
        ((SettingsBinding) binding).llVersion.setOnClickListener(new SettingsClickListener(this, 6));
        ((SettingsBinding) binding).llServerType.setOnClickListener(new SettingsClickListener(this, 7));
        ((SettingsBinding) binding).llLanguageSelect.setOnClickListener(new SettingsClickListener(this, 8));
        ((SettingsBinding) binding).llThemeSelect.setOnClickListener(new SettingsClickListener(this, 9));
        ((SettingsBinding) binding).llStartAuth.setOnClickListener(new SettingsClickListener(this, 10));
        ((SettingsBinding) binding).llSwitchLicense.setOnClickListener(new SettingsClickListener(this, 11));
        ((SettingsBinding) binding).llAiModelInfo.setOnLongClickListener(new SettingsLongClickListener(this, 1));
    }

    /**
     * Rebuilds every label, switch and row visibility from ConfigHolder.config and
     * UserInfoHolder.userInfo. Switches are set from autoBroadcast, voiceAssistantShow and
     * networkAvailable, and setChecked invokes any attached checked-change listener when the state
     * actually changes. Visibility 0 is View.VISIBLE and 8 is View.GONE. The wake-up row needs
     * both wifiOnly and voiceAssistantShow, so hiding the assistant row always hides it too. The wake-up
     * tip uses wakeWordPrimary when d_2.p(this) is true, else wakeWordAlternate.
     */
    @Override
    public final void refreshViews() {
        boolean showSwitchLicense;
        boolean showStartAuth;
        String versionName;
        // This method touches views directly, so it has to run on the UI thread. It reads
        // ConfigHolder.config and UserInfoHolder.userInfo but never writes them, so calling it
        // again just redraws from the current state.
        AppConfig appConfig = ConfigHolder.config;
        // The speech speed is read from ttsVoiceSpeed. 30 shows slow, 50 shows normal, 70 shows fast,
        // and any other value also shows normal.
        int speed = appConfig.ttsVoiceSpeed;
        if (speed == 50) {
            ((SettingsBinding) binding).tvTtsSpeed.setText(getString(R.string.ysai_normal));
        } else if (speed == 30) {
            ((SettingsBinding) binding).tvTtsSpeed.setText(getString(R.string.ysai_slow));
        } else if (speed == 70) {
            ((SettingsBinding) binding).tvTtsSpeed.setText(getString(R.string.ysai_fast));
        } else {
            ((SettingsBinding) binding).tvTtsSpeed.setText(getString(R.string.ysai_normal));
        }
        // A speakerMode outside 0 to 2 leaves tvBroadcastPreference with its previous text. The
        // speed label instead falls back to normal.
        int speakerMode = appConfig.speakerMode;
        if (speakerMode == 0) {
            ((SettingsBinding) binding).tvBroadcastPreference.setText(R.string.ysai_follow_system);
        } else if (speakerMode == 1) {
            ((SettingsBinding) binding).tvBroadcastPreference.setText(R.string.ysai_speaker);
        } else if (speakerMode == 2) {
            ((SettingsBinding) binding).tvBroadcastPreference.setText(R.string.ysai_earphone);
        }
        // serverType behaves the same way: a value matching none of 0, SERVER_TYPE_CHINA and
        // SERVER_TYPE_OTHER leaves tvServerType unchanged.
        int serverType = appConfig.serverType;
        String str = Constants.TAG;
        if (serverType == 0) {
            ((SettingsBinding) binding).tvServerType.setText(R.string.ysai_auto);
        } else if (serverType == Constants.SERVER_TYPE_CHINA) {
            ((SettingsBinding) binding).tvServerType.setText(R.string.ysai_server_type_china);
        } else if (serverType == Constants.SERVER_TYPE_OTHER) {
            ((SettingsBinding) binding).tvServerType.setText(R.string.ysai_server_type_other);
        }
        ((SettingsBinding) binding).swAutomaticBroadcast.setChecked(appConfig.autoBroadcast);
        ((SettingsBinding) binding).swVoiceAssistant.setChecked(appConfig.voiceAssistantShow);
        ((SettingsBinding) binding).swVoiceWakeUp.setChecked(appConfig.networkAvailable);
        ((SettingsBinding) binding).tvWakeUpTip.setText(getString(R.string.ysai_voice_wake_up_tip,
                d_2.p(this) ? appConfig.wakeWordPrimary : appConfig.wakeWordAlternate));
        ((SettingsBinding) binding).llPrivacyPolicy.setVisibility(appConfig.silentMode ? 0 : 8);
        ((SettingsBinding) binding).llUserAgreement.setVisibility(appConfig.silentMode ? 0 : 8);
        ((SettingsBinding) binding).llBroadcastPreference.setVisibility(appConfig.audioRouteEnabled ? 0 : 8);
        ((SettingsBinding) binding).llContactUs.setVisibility(appConfig.logEnabled ? 0 : 8);
        ((SettingsBinding) binding).llFeedback.setVisibility(appConfig.enabled ? 0 : 8);
        ((SettingsBinding) binding).llVersion.setVisibility(appConfig.connected ? 0 : 8);
        ((SettingsBinding) binding).llVoiceAssistant.setVisibility(appConfig.wifiOnly ? 0 : 8);
        ((SettingsBinding) binding).llVoiceWakeup.setVisibility(appConfig.wifiOnly && appConfig.voiceAssistantShow ? 0 : 8);
        // The switch-licence row shows only when keepScreenOn is true and the user type is 0 or 1.
        // For example, keepScreenOn true with type 2 hides it, and keepScreenOn false hides it for
        // every type.
        if (appConfig.keepScreenOn) {
            int type = UserInfoHolder.userInfo.type;
            showSwitchLicense = type == 0 || type == 1;
        } else {
            showSwitchLicense = false;
        }
        ((SettingsBinding) binding).llSwitchLicense.setVisibility(showSwitchLicense ? 0 : 8);
        // The start-auth row shows only for a user who is not activated and whose type is 0 or 1.
        // An activated type-0 user with keepScreenOn true therefore sees the switch-licence row
        // but not this one.
        UserInfo2 userInfo2 = UserInfoHolder.userInfo;
        if (!userInfo2.isActivated()) {
            int type = userInfo2.type;
            showStartAuth = type == 0 || type == 1;
        } else {
            showStartAuth = false;
        }
        ((SettingsBinding) binding).llStartAuth.setVisibility(showStartAuth ? 0 : 8);
        // When serverTypeReady is false, the server-type row's visibility is not touched and keeps
        // whatever it had before. When it is true, the row shows only for activated users whose
        // licence type is STATE_SERVER_SELECTABLE (AUTH_TYPE_COMPLEX, the type applyServerType
        // leaves the choice to).
        if (appConfig.serverTypeReady) {
            ((SettingsBinding) binding).llServerType.setVisibility(
                    userInfo2.isActivated() && userInfo2.accountType == Constants.STATE_SERVER_SELECTABLE ? 0 : 8);
        }
        ((SettingsBinding) binding).llLanguageSelect.setVisibility(appConfig.autoRetry ? 0 : 8);
        ((SettingsBinding) binding).llThemeSelect.setVisibility(appConfig.themeSelectEnabled ? 0 : 8);
        // The version label is "V" followed by versionName. If the package lookup throws
        // NameNotFoundException, the error is logged and the label reads just "V".
        TextView textView = ((SettingsBinding) binding).tvVersionName;
        StringBuilder builder = new StringBuilder("V");
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error("AppUtil", "Package name not found " + e.getMessage());
            versionName = "";
        }
        textView.setText(builder.append(versionName).toString());
        // The language label follows the locale from d_2.l(), not the position in languageOptions.
        // English and the later languages match on language code alone, so en-GB and en-US both
        // show English.
        Locale locale = d_2.l();
        Logger2.info("initLanguageView ", locale.getLanguage() + " " + locale.getCountry());
        if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_english);
        } else if (locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_chinese_simplified);
        } else if (locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_chinese_traditional);
        } else if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_french);
        } else if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_german);
        } else if (locale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_italian);
        } else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_japanese);
        } else if (locale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_korean);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_spanish);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_russian);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_vietnamese);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_ukrainian);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_thai);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_indonesian);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("cs").getLanguage())) {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_language_select_czech);
        } else {
            ((SettingsBinding) binding).tvLanguage.setText(R.string.ysai_follow_system);
        }
        // The theme label reads ConfigHolder.config.retries, not appConfig. 0 shows follow-system,
        // 1 light, 2 dark, and any other value also shows follow-system.
        int themeMode = ConfigHolder.config.retries;
        if (themeMode == 0) {
            ((SettingsBinding) binding).tvTheme.setText(R.string.ysai_theme_mode_follow_system);
        } else if (themeMode == 1) {
            ((SettingsBinding) binding).tvTheme.setText(R.string.ysai_theme_mode_light);
        } else if (themeMode == 2) {
            ((SettingsBinding) binding).tvTheme.setText(R.string.ysai_theme_mode_dark);
        } else {
            ((SettingsBinding) binding).tvTheme.setText(R.string.ysai_theme_mode_follow_system);
        }
    }

    /**
     * Closes the loading dialog shown by showLoading (on the UI thread, as showLoading shows it), also
     * one whose show is still pending; with none shown, the IllegalStateException is only logged.
     */
    public final void hideLoading() {
        runOnUiThread(() -> {
            try {
                loadingDialog.dismiss();
            } catch (IllegalStateException e) {
                // Only IllegalStateException is caught. The activity's tag is used as the log tag,
                // and any other exception from dismiss propagates on the UI thread.
                Logger2.error(tag, "hideLoadingDialog error");
            }
        });
    }

    /** The activation result tip (the handlers' name for showActivationResult). */
    public static void showErrorTip(SettingsActivity settingsActivity, int code, String str) {
        showActivationResult(settingsActivity, code, str);
    }

    /** The licence confirm dialog's action: scan the licence code (activationType says what for). */
    public static void onDialogConfirmed(SettingsActivity settingsActivity) {
        openQrScanner(settingsActivity);
    }
}
