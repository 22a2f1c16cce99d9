/*
 * Handles the two OTA screen buttons by mode. Mode 0 is back navigation, and in upgrade state 4 it
 * asks through the cancel dialog instead of closing. Any other mode acts as the upgrade button,
 * driven by the ordinal of the activity's upgrade state.
 */
package app.ui.handlers;

import android.view.View;

import app.dispatch4.LoginTypeUtil;
import com.talvelia.audio.ui.DeviceOtaActivity;
import fenveto.OtaViewModel;
import fenveto.UpgradeCallbackProxy;

public final class DeviceOtaClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceOtaActivity activity;
    public DeviceOtaClickListener(DeviceOtaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = DeviceOtaActivity.DEFAULT_FLAG;
                if (activity.upgradeState == 4) {
                    activity.showCancelDialog(true);
                } else {
                    activity.finish();
                }
                break;

            default:
                int ordinal = LoginTypeUtil.toOrdinal(activity.upgradeState);
                // Ordinals 2 and 4 both fall through to start the upgrade, ordinal 3 shows the
                // cancel dialog, and any other value does nothing.
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        activity.showCancelDialog(false);
                        return;
                    }
                    if (ordinal != 4) {
                        return;
                    }
                }
                // State 4 is set before startOta because the callback drops progress outside state
                // 4; otherwise the first updates would be lost.
                activity.updateState(4);
                OtaViewModel viewModel = activity.viewModel;
                DeviceOtaUpgradeCallback callback = activity.stateListener;
                viewModel.otaRepository.startOta(new UpgradeCallbackProxy(viewModel, callback));
                break;
        }
    }
}
