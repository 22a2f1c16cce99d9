/*
 * Adapts a single NotificationCallback to one destination chosen by type. Types 0 to 4 push the
 * data into a MutableLiveData after casting it to the class each type expects, and any other type
 * forwards a Map to DefaultDeviceCommManager.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.Map;

public final class NotificationAdapter implements DeviceCommManager.NotificationCallback {
    public final int type;
    public final Object target;

    public NotificationAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceiveNotification(Object data) {
        // LiveData.setValue throws unless it is called on the main thread. Data of the wrong class
        // throws ClassCastException.
        switch (type) {
            case 1 -> ((MutableLiveData) target).setValue((Boolean) data);
            case 2 -> ((MutableLiveData) target).setValue((Integer) data);
            case 4 -> ((MutableLiveData) target).setValue((Byte) data);
            case 0 -> ((MutableLiveData) target).setValue((DevicePower) data);
            case 3 -> ((MutableLiveData) target).setValue((RemoteEqSetting) data);
            default -> ((DefaultDeviceCommManager) target).handleMapNotification((Map) data);
        }
    }
}
