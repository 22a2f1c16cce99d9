package com.galvozo.devicemanager;

import androidx.lifecycle.b0_2;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.Map;

/**
 * Forwards notification data to target, cast according to type. Data of a class that does not
 * match the branch throws ClassCastException.
 */
public final class NotificationAdapter implements DeviceCommManager.NotificationCallback {
    public final int type;
    public final Object target;

    public NotificationAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceiveNotification(Object data) {
        switch (type) {
            case 1 -> ((b0_2) target).k((Boolean) data);
            case 2 -> ((b0_2) target).k((Integer) data);
            case 4 -> ((b0_2) target).k((Byte) data);
            case 0 -> ((b0_2) target).k((DevicePower) data);
            case 3 -> ((b0_2) target).k((RemoteEqSetting) data);
            // Any type outside 0 to 4 is handled as a map notification.
            default -> ((DefaultDeviceCommManager) target).handleMapNotification((Map) data);
        }
    }
}
