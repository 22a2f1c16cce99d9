/*
 * Single-method callback that receives a DeviceListItem the user selected.
 */
package app.voiceassistant;

import com.talvelia.audio.data.DeviceListItem;

public interface DeviceSelectListener {
    void onDeviceSelected(DeviceListItem deviceListItem);
}
