/*
 * Receives OTA lifecycle and progress events from the upgrade library and reflects them on
 * DeviceOtaActivity. A cancel moves the activity to state 2 and refreshes the version info. An
 * error moves it to state 5 with a failure toast, and a stop moves it to state 6 with a success
 * dialog; start and reconnect events are only logged. Progress is drawn only while the activity is
 * in state 4, the state set when the upgrade is started.
 */
package app.ui.handlers;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.bluetooth.bean.base.BaseError;
import app.dialog.CommonDialog;
import util.Logger2;
import app.util.AppUtils;
import binding.DeviceOtaBinding;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceOtaActivity;
import eventbus.DelegatingCallback;

import java.util.Locale;

public final class DeviceOtaUpgradeCallback implements IUpgradeCallback {
    public final DeviceOtaActivity activity;
    public DeviceOtaUpgradeCallback(DeviceOtaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancelOTA() {
        Logger2.info("DeviceOtaActivity", "onCancelOTA");
        int i = DeviceOtaActivity.DEFAULT_FLAG;
        activity.updateState(2);
        activity.updateVersionInfo();
        AppUtils.showToast(activity, activity.getString(R.string.ota_upgrade_cancelled));
    }
    @Override
    public void onError(BaseError error) {
        Locale locale = Locale.getDefault();
        // A null error is logged as the text "null"; otherwise code and message are joined, so
        // code 3 with message "timeout" logs "onError 3, timeout".
        String errorMessage = null == error ? "null" : (error.getCode()) + ", " + error.getMessage();
        String message = String.format(locale, "onError %s", errorMessage);
        Logger2.error("DeviceOtaActivity", message);
        int i = DeviceOtaActivity.DEFAULT_FLAG;
        activity.updateState(5);
        AppUtils.showToast(activity, activity.getString(R.string.ota_up_fail));
    }
    @Override
    public void onNeedReconnect(String address, boolean needReconnect) {
        String message = String.format(Locale.getDefault(), "onNeedReconnect address = %s, reconnect = %s", address, needReconnect);
        Logger2.info("DeviceOtaActivity", message);
    }
    @Override
    public void onProgress(int state, float progress) {
        // Progress that arrives in any state other than 4 is ignored, so a late callback does not
        // redraw the bar after the state has moved on.
        if (activity.upgradeState != 4) {
            return;
        }
        // Clamps to 0..100 before truncating to int, so 120.0 becomes 100, -3.5 becomes 0 and 42.9
        // becomes 42.
        float min = Math.min(100.0f, progress);
        int validProgress = (int) Math.max(0.0f, min);
        ((DeviceOtaBinding) activity.binding).progressIndicator.setProgressCompat(validProgress, true);
        ((DeviceOtaBinding) activity.binding).upgradeButton.setText(activity.formatProgress(validProgress));
    }
    @Override
    public void onStartOTA() {
        Logger2.info("DeviceOtaActivity", "onStartOTA");
    }
    @Override
    public void onStopOTA() {
        Logger2.info("DeviceOtaActivity", "onStopOTA");
        int i = DeviceOtaActivity.DEFAULT_FLAG;
        activity.updateState(6);
        String string = activity.getString(R.string.ota_upgrade_success_title);
        String string2 = activity.getString(R.string.ota_upgrade_success_msg);
        String string3 = activity.getString(R.string.dialog_confirm);
        CommonDialog createDialog = new CommonDialog();
        createDialog.title = string;
        createDialog.message = string2;
        createDialog.confirmText = string3;
        // The success dialog shows no cancel button, and confirm is routed to the callback bound
        // to the activity.
        createDialog.showCancel = false;
        createDialog.listener = new DelegatingCallback(20, activity);
        createDialog.show(activity.getSupportFragmentManager(), "DeviceOtaActivity");
    }
}
