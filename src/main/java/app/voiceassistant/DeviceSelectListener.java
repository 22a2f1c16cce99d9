package app.voiceassistant;

import com.selviro.ai.data.DeviceListItem;

public interface DeviceSelectListener {
    void onDeviceSelected(DeviceListItem deviceListItem);
}
