package app.speech;

/** The AI module's view of the connected earphone. */
public final class DeviceHolder {
    public static final DeviceConfig current = new DeviceConfig();

    private DeviceHolder() {
    }
}
