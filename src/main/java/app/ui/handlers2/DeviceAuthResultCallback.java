/*
 * Handles the String result of an authorisation step on the settings screen. A non-empty token
 * opens a confirmation on the activity's alertDialog and passes the token to that dialog's confirm
 * callback. The dialog names the connected device by its name and MAC, or by the user id when
 * either of those is missing. An empty result instead shows a failure tip, chosen by the
 * activity's activationType.
 */
package app.ui.handlers2;

import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceInfo;
import com.selviro.ai.ui.SettingsActivity;

import androidx.activity.result.ActivityResultCallback;
import app.bridge.CallbackAdapter;
import app.device.EarphoneUtil;
import app.speech.DatabaseProvider;
import app.speech.UserInfoHolder;
import app.util.StringUtils;
import app.voiceassistant.CommonDialog;

public final class DeviceAuthResultCallback implements ActivityResultCallback {
    /**
     * Code set by the creator; the settings pickers in SettingsClickListener pass 1 to 4.
     */
    public final int action;
    public final SettingsActivity activity;

    public DeviceAuthResultCallback(SettingsActivity settingsActivity, int i2) {
        this.action = i2;
        this.activity = settingsActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        String token = (String) obj;
        boolean isEmpty = StringUtils.isEmpty(token);
        SettingsActivity settingsActivity10 = this.activity;
        if (!isEmpty) {
            int i23 = SettingsActivity.REQUEST_CODE;
            // The confirm callback is built before the showing check. So when alertDialog is
            // already up, this token is dropped and the open dialog keeps its earlier callback.
            CallbackAdapter callback = new CallbackAdapter(28, settingsActivity10, token, false);
            DeviceInfo deviceInfo = (DeviceInfo) DatabaseProvider.database.payload;
            // With no stored DeviceInfo, both mac and deviceName become empty strings, which sends
            // the message to the user id branch below.
            String mac = deviceInfo != null ? deviceInfo.getMac() : "";
            String deviceName = deviceInfo != null ? deviceInfo.getDeviceName() : "";
            CommonDialog commonDialog2 = settingsActivity10.alertDialog;
            if (commonDialog2.isShowing()) {
                return;
            }
            commonDialog2.title = settingsActivity10.getString(R.string.ysai_tip);
            if (!StringUtils.isEmpty(mac) && !StringUtils.isEmpty(deviceName)) {
                commonDialog2.message = settingsActivity10.getString(R.string.ysai_auth_device_confirm_tip, deviceName, mac);
            } else {
                String str = (String) UserInfoHolder.userInfo.userId;
                commonDialog2.message = settingsActivity10.getString(R.string.ysai_auth_device_confirm_tip, EarphoneUtil.formatDeviceId(str), str);
            }
            commonDialog2.callback = callback;
            commonDialog2.show(settingsActivity10.getSupportFragmentManager(), settingsActivity10.tag);
            return;
        }
        if (settingsActivity10.activationType == 1) {
            settingsActivity10.showTip(settingsActivity10.getString(R.string.ysai_unbind_failed));
            return;
        } else {
            settingsActivity10.showTip(settingsActivity10.getString(R.string.ysai_auth_fail));
            return;
        }
    }
}
