package app.ble;

/** The BLE working mode the app holds (app.device.ManagerHolder.instance). */
public final class BleMode {
    public final int mode;

    public BleMode(int mode) {
        this.mode = mode;
    }
}
