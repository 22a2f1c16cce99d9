/*
 * Handles two events for the record-card home screen. A wake-up callback opens the record dialog
 * with true. An activity result carrying a string is, when non-empty, put to the user through the
 * screen's alert dialog, with TaskDispatcher 29 holding that string as the dialog's callback. The
 * confirmation text names the stored device by name and MAC when both are known, and otherwise the
 * logged-in account.
 */
package app.ui.handlers2;

import androidx.activity.result.ActivityResultCallback;

import app.device.EarphoneUtil;
import app.dispatch2.TaskDispatcher;
import app.speech.DatabaseProvider;
import app.speech.UserInfoHolder;
import app.speech.WakeUpCallback;
import app.util.StringUtils;
import app.voiceassistant.CommonDialog;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceInfo;
import com.selviro.ai.ui.AIHomeRecordCardActivity;

public final class DeviceAuthListener implements ActivityResultCallback, WakeUpCallback {
    public final AIHomeRecordCardActivity activity;

    public DeviceAuthListener(AIHomeRecordCardActivity activity) {
        this.activity = activity;
    }

    @Override // app.speech.WakeUpCallback
    public void onWakeUp() {
        AIHomeRecordCardActivity aIHomeRecordCardActivity = this.activity;
        int i = AIHomeRecordCardActivity.DEFAULT_CODE;
        aIHomeRecordCardActivity.showRecordDialog(true);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        String str = (String) obj;
        int i = AIHomeRecordCardActivity.DEFAULT_CODE;
        // An empty result means authorization failed. It shows the failure message and opens no
        // dialog.
        if (StringUtils.isEmpty(str)) {
            AIHomeRecordCardActivity aIHomeRecordCardActivity = this.activity;
            aIHomeRecordCardActivity.showMessage(aIHomeRecordCardActivity.getString(R.string.ysai_auth_fail));
            return;
        }
        // The dispatcher is built before the dialog check. If the dialog is already showing, it is
        // discarded and this result goes nowhere.
        TaskDispatcher taskDispatcher = new TaskDispatcher(29, this.activity, str, false);
        String str2 = "";
        String str3 = str2;
        // Both strings stay empty when no device info is stored, which sends the message to the
        // account wording below.
        DeviceInfo deviceInfo = (DeviceInfo) DatabaseProvider.database.payload;
        if (deviceInfo != null) {
            str2 = deviceInfo.getMac();
            str3 = deviceInfo.getDeviceName();
        }
        CommonDialog commonDialog = this.activity.alertDialog;
        if (commonDialog.isShowing()) {
            return;
        }
        commonDialog.title = this.activity.getString(R.string.ysai_tip);
        if (StringUtils.isEmpty(str2) || StringUtils.isEmpty(str3)) {
            // Without a known device, the confirmation names the logged-in account instead
            String account = (String) UserInfoHolder.userInfo.account;
            commonDialog.message = this.activity.getString(R.string.ysai_auth_device_confirm_tip, EarphoneUtil.formatAccount(account), account);
        } else {
            // The format arguments are the device name, then the MAC.
            commonDialog.message = this.activity.getString(R.string.ysai_auth_device_confirm_tip, str3, str2);
        }
        commonDialog.callback = taskDispatcher;
        commonDialog.show(this.activity.getSupportFragmentManager(), this.activity.tag);
    }
}
