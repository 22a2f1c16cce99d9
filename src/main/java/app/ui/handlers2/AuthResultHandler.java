/*
 * Reacts to two events for AIHomeActivity. A wake-up opens the voice dialog. An auth result either
 * shows an error tip or asks the user to confirm which device the token is for. The result path
 * reads the current device from DatabaseProvider.database.payload, and falls back to the device id
 * in UserInfoHolder.userInfo when the stored device lacks a MAC or a name. It reuses the
 * activity's standbyDialog, so a dialog already on screen wins and the new token is dropped.
 */
package app.ui.handlers2;

import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceInfo;
import com.selviro.ai.ui.AIHomeActivity;

import app.speech.DatabaseProvider;
import app.speech.UserInfoHolder;
import app.speech.WakeUpCallback;
import app.bridge.CallbackAdapter;
import app.voiceassistant.CommonDialog;
import app.device.EarphoneUtil;
import app.util.StringUtils;

public final class AuthResultHandler implements androidx.activity.result.ActivityResultCallback, WakeUpCallback {
    public final AIHomeActivity activity;

    public AuthResultHandler(AIHomeActivity aIHomeActivity) {
        this.activity = aIHomeActivity;
    }

    @Override // app.speech.WakeUpCallback
    public void onWakeUp() {
        int i = AIHomeActivity.INITIAL_CODE;
        this.activity.showVoiceDialog(true);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object token) {
        String authToken = (String) token;
        int i = AIHomeActivity.INITIAL_CODE;
        AIHomeActivity activity = this.activity;
        // A null or empty token counts as a failed authorization: only the error tip is shown, and
        // no dialog or callback is created.
        if (StringUtils.isEmpty(authToken)) {
            activity.showErrorTip(activity.getString(R.string.ysai_auth_fail));
            return;
        }
        // The adapter captures the token and the activity, and is attached to the dialog only if
        // the dialog is not already showing.
        CallbackAdapter deviceConfirmCallback = new CallbackAdapter(26, this.activity, authToken, false);
        CommonDialog confirmDialog = this.activity.standbyDialog;

        DeviceInfo currentDevice = (DeviceInfo) DatabaseProvider.database.payload;
        String deviceMac = "";
        String deviceName = "";

        // With no stored device, both MAC and name stay empty, so the id-based message below is
        // used.
        if (currentDevice != null) {
            deviceMac = currentDevice.getMac();
            deviceName = currentDevice.getDeviceName();
        }

        // If the shared standbyDialog is already visible, this result is discarded rather than
        // replacing the title, message and callback of the dialog on screen.
        if (confirmDialog.isShowing()) {
            return;
        }

        confirmDialog.title = activity.getString(R.string.ysai_tip);
        String deviceNamePlaceholder;
        // Both MAC and name must be non-empty. For example, a device with a name but an empty MAC
        // takes the else branch, where the message uses EarphoneUtil.format(deviceId) as the name
        // and the raw id as the second value.
        if (!StringUtils.isEmpty(deviceMac) && !StringUtils.isEmpty(deviceName)) {
            deviceNamePlaceholder = activity.getString(R.string.ysai_auth_device_confirm_tip, deviceName, deviceMac);
        } else {
            String deviceId = (String) UserInfoHolder.userInfo.deviceId;
            deviceNamePlaceholder = activity.getString(R.string.ysai_auth_device_confirm_tip, EarphoneUtil.format(deviceId), deviceId);
        }
        confirmDialog.message = deviceNamePlaceholder;

        // The callback is set just before show, so the dialog's answer acts on this token.
        confirmDialog.callback = deviceConfirmCallback;
        confirmDialog.show(this.activity.getSupportFragmentManager(), this.activity.tag);
    }
}
