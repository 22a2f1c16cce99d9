package id;

/** Phone facts the analytics client reports: the mobile operator code (MCC+MNC). */
public final class DeviceState {
    public static String operatorCode = "";

    private DeviceState() {
    }
}
