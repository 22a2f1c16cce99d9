package app.speech;

import app.device2.DeviceController;

/** The earphone link the AI licence check scans with; set by the screen that owns the device model. */
public final class AiSession {
    public static DeviceController manager;

    private AiSession() {
    }
}
