/*
 * Defers one of several DeviceCommManager callbacks, a database operation, or frame parsing to the
 * thread that runs it. The type chooses the action and decides how target and argument are cast.
 */
package com.galvozo.devicemanager;

import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any type outside 0 to 3 parses bytes; FrameParser.enqueue relies on this by passing 4.
        switch (type) {
            case 3 -> DeviceCommManager.notifyRequestCallback((DeviceCommManager.RequestCallback) target, (Request) argument);
            case 1 -> DeviceCommManager.notifyNotificationCallback((DeviceCommManager.NotificationCallback) target, argument);
            case 2 -> DeviceCommManager.notifyDeviceInfoCallback((DeviceCommManager.DeviceInfoCallback) target, argument);
            case 0 -> ((ABBlockDb) target).executeDbOperation((String) argument);
            default -> ((FrameParser) target).parseData((byte[]) argument);
        }
    }
}
