package app.device;

/** The one Qualcomm earphone connection of the app. */
public final class QcConnectionHolder {
    public static final QcConnection instance = new QcConnection();

    private QcConnectionHolder() {
    }
}
