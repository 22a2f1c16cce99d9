/*
 * Feeds LiveData updates into the device-find screen, with the action number from the constructor
 * choosing how each value is cast and handled.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.talvelia.audio.data.DeviceFindInfo;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.ui.DeviceFindActivity;
import model.DeviceFindRequest;
import util.Logger2;

public final class DeviceFindObserver implements Observer {

    public final int action;
    public final DeviceFindActivity activity;

    public DeviceFindObserver(DeviceFindActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    // Updates the device find screen from observed values.
    public final void onChanged(Object obj) {
        // Action 0 expects a DeviceInfo and every other action a DeviceFindInfo; a value of the
        // other type fails the cast with ClassCastException.
        switch (action) {
            case 0: {
                // Device info updates need no UI change here.
                DeviceInfo info = (DeviceInfo) obj;
                int i = DeviceFindActivity.DEFAULT_VALUE;
                break;
            }
            default: {
                // Checks the ring switch while either side is ringing.
                DeviceFindInfo info = (DeviceFindInfo) obj;
                int i = DeviceFindActivity.DEFAULT_VALUE;
                Logger2.info("DeviceFindActivity", "deviceFindInfo " + info);
                // Left RINGING with the right side in any other state still checks the switch; it
                // goes off only when neither side reports RINGING.
                boolean ringing = info.getLeftState() == DeviceFindRequest.RINGING || info.getRightState() == DeviceFindRequest.RINGING;
                activity.binding.switchSound.setChecked(ringing);
                return;
            }
        }
    }
}
