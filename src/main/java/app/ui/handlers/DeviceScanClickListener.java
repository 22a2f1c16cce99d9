/*
 * Handles the two scan screen buttons: mode 0 closes the screen, and any other mode opens the
 * scan-failure dialog with retry and return actions. The dialog instance belongs to the activity
 * and is filled in each time it opens. Its result goes to a callback bound to the activity.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.CommonDialog;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceScanActivity;
import app.dispatch2.TaskDispatcher2;

public final class DeviceScanClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceScanActivity activity;
    public DeviceScanClickListener(DeviceScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int defaultValue;
        switch (mode) {
            case 0:
                defaultValue = DeviceScanActivity.DEFAULT_FLAG;
                activity.finish();
                break;
            default:
                final CommonDialog dialog = activity.scanCallback;
                // The isAdded guard stops a repeat tap from showing the same dialog fragment again
                // while it is open.
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.device_scan_fail_title);
                    dialog.message = activity.getString(R.string.device_scan_fail_tips);
                    dialog.confirmText = activity.getString(R.string.device_scan_fail_retry);
                    dialog.cancelText = activity.getString(R.string.device_scan_fail_return);
                    dialog.listener = new TaskDispatcher2(25, activity);
                    dialog.show(activity.getSupportFragmentManager(), "DeviceScanActivity");
                }
                break;
        }
    }
}
