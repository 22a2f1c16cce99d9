/*
 * Passes each device list emitted by the observed LiveData straight to the scan screen's adapter
 * through submitList.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.talvelia.audio.ui.DeviceScanActivity;

import java.util.List;

public final class DeviceScanListObserver implements Observer {
    public final DeviceScanActivity activity;
    public DeviceScanListObserver(DeviceScanActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(Object obj) {
        List deviceList = (List) obj;
        activity.adapter.submitList(deviceList);
    }
}
