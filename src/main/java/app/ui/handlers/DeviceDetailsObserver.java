/*
 * Applies LiveData updates from the device details view model to the details screen. The type code
 * given at construction decides how each value is read and shown. Type 0 fills the battery texts,
 * 1 switches the mode icons, 2 sets the volume slider and label, 3 handles connection changes, and
 * any other code sets the device name. Each branch casts the incoming object to the type it
 * expects, so each observer must be attached to LiveData of the matching value type or onChanged
 * fails with a ClassCastException.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import util.Logger2;
import settings.DeviceMode;
import binding.DeviceDetailsBinding;
import com.talvelia.audio.data.BatteryInfo;
import com.talvelia.audio.ui.DeviceDetailsActivity;

public final class DeviceDetailsObserver implements Observer {

    /**
     * Chooses the branch in onChanged, and so also the cast applied to every incoming value.
     */
    public final int type;

    public final DeviceDetailsActivity activity;

    public DeviceDetailsObserver(DeviceDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        int i = this.type;
        DeviceDetailsActivity activity = this.activity;
        switch (i) {
            case 0:
                BatteryInfo batteryInfo = (BatteryInfo) obj;
                int i2 = DeviceDetailsActivity.INIT_MARKER;
                Logger2.info("DeviceDetailsActivity", "updateBatteryUI = " + batteryInfo);
                int leftBattery = batteryInfo.getLeftBattery();
                // Levels from 1 to 100 are shown as a percentage, while 0, negative values and
                // values above 100 show a dash. For example, 85 gives "85%", and both 0 and 120
                // give "-". The right and case batteries below follow the same rule.
                if (leftBattery > 0 && leftBattery <= 100) {
                    str = leftBattery + "%";
                } else {
                    str = "-";
                }
                ((DeviceDetailsBinding) activity.binding).tvBatteryLeft.setText(str);
                int rightBattery = batteryInfo.getRightBattery();
                ((DeviceDetailsBinding) activity.binding).tvBatteryRight.setText(rightBattery > 0 && rightBattery <= 100 ? rightBattery + "%" : "-");
                int caseBattery = batteryInfo.getCaseBattery();
                ((DeviceDetailsBinding) activity.binding).tvBatteryCase.setText(caseBattery > 0 && caseBattery <= 100 ? caseBattery + "%" : "-");
                // Only battery layout 2 toggles the case row. With any other layout the row's
                // visibility is left as it was, though the case text is still updated.
                if (activity.deviceInfo.getBatteryLayout() == 2) {
                    // 8 hides the case view, 0 shows it
                    ((DeviceDetailsBinding) activity.binding).llBatteryCase.setVisibility(caseBattery == 0 ? 8 : 0);
                    return;
                }
                return;
            case 1:
                DeviceMode deviceMode = (DeviceMode) obj;
                int i3 = DeviceDetailsActivity.INIT_MARKER;
                activity.getClass();
                // The branch works on the ordinal: ordinals 0, 1 and 2 pass MUSIC, GAME and ZONE
                // to updateModeIcons, and any other ordinal leaves the icons as they are.
                int ordinal = deviceMode.ordinal();
                if (ordinal == 0) {
                    activity.updateModeIcons(DeviceMode.MUSIC);
                    return;
                } else if (ordinal != 1) {
                    if (ordinal == 2) {
                        activity.updateModeIcons(DeviceMode.ZONE);
                        return;
                    }
                    return;
                } else {
                    activity.updateModeIcons(DeviceMode.GAME);
                    return;
                }
            case 2:
                int intValue = ((Integer) obj).intValue();
                // Volume reports move the slider and label only while isFirstLaunch is true.
                // Otherwise the value is dropped and the slider keeps whatever the user set.
                if (activity.isFirstLaunch) {
                    ((DeviceDetailsBinding) activity.binding).sbVolume.setProgress(intValue);
                    ((DeviceDetailsBinding) activity.binding).tvVolume.setText(String.valueOf(intValue));
                    return;
                }
                return;
            case 3:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i4 = DeviceDetailsActivity.INIT_MARKER;
                Logger2.info("DeviceDetailsActivity", "updateConnectStateUI = " + booleanValue);
                // On connect, battery, volume, name and work mode are requested again. On
                // disconnect the three battery texts are reset and the screen closes.
                if (booleanValue) {
                    activity.viewModel.repository.getBatteryInfo();
                    activity.viewModel.repository.getVolume();
                    activity.viewModel.repository.getDeviceName();
                    activity.viewModel.repository.getWorkMode();
                } else {
                    ((DeviceDetailsBinding) activity.binding).tvBatteryLeft.setText("-");
                    ((DeviceDetailsBinding) activity.binding).tvBatteryRight.setText("-");
                    ((DeviceDetailsBinding) activity.binding).tvBatteryCase.setText("-");
                    // The battery texts are reset before finish, so they show dashes for as long
                    // as the screen is still visible.
                    activity.finish();
                }
                return;
            default:
                // Any type code outside 0 to 3 treats the value as the device name and casts it to
                // String.
                String str2 = (String) obj;
                int i5 = DeviceDetailsActivity.INIT_MARKER;
                ((DeviceDetailsBinding) activity.binding).tvDeviceName.setText(str2);
                return;
        }
    }
}
