/*
 * Gives a DeviceScanActivity two follow-up actions: showing a failure popup after a connect
 * attempt, and closing the loading dialog before posting a delayed task back onto the main thread.
 * The helper keeps only the activity it was built with.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceScanActivity;

import app.dialog.ToastDialogFragment;
import app.device.dispatch.DelayedTask;

public final class DeviceScanHelper {
    public final DeviceScanActivity activity;

    public DeviceScanHelper(DeviceScanActivity activity) {
        this.activity = activity;
    }

    public void showConnectFailure() {
        DeviceScanActivity activity2 = this.activity;
        String message = activity2.getString(R.string.device_list_connect_fail);
        int flag = DeviceScanActivity.DEFAULT_FLAG;
        // The fail icon and connect-failure text are shown for 1500, with false passed through to
        // the activity.
        activity2.showDeviceDelayed(R.drawable.icon_pop_fail, 1500, message, false);
    }

    public void resetScanAfterDelay() {
        ToastDialogFragment loadingHelper = this.activity.loadingHelper;
        // The dialog is dismissed only if it is added, and state loss is allowed, so this still
        // works after the activity has saved its state.
        if (loadingHelper.isAdded()) {
            loadingHelper.dismissAllowingStateLoss();
        }

        // After 200 ms the task runs on the main looper with code 10 and this helper.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(10, this), 200L);
    }
}
