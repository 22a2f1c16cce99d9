/*
 * Both modes call updateVersionInfo, so an emission from either observed string triggers the same
 * refresh of the OTA screen.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.talvelia.audio.ui.DeviceOtaActivity;

public final class DeviceOtaObserver implements Observer {
    public final int mode;
    public final DeviceOtaActivity activity;
    public DeviceOtaObserver(DeviceOtaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if the observed data carries anything other
                // than a String or null.
                String source = (String) obj;
                int i = DeviceOtaActivity.DEFAULT_FLAG;
                activity.updateVersionInfo();
                break;
            default:
                String value = (String) obj;
                int defaultFlag = DeviceOtaActivity.DEFAULT_FLAG;
                activity.updateVersionInfo();
                break;
        }
    }
}
