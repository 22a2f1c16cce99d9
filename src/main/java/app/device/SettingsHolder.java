package app.device;

public abstract class SettingsHolder {
    /**
     * One shared connection state, created when this class is first loaded.
     */
    public static final ConnectionState2 connectionState = new ConnectionState2();
}
