/*
 * Exposes one shared ConnectionState2; both fields reference the same object.
 */
package app.device;

public abstract class SettingsHolder {
    public static final ConnectionState2 settings = new ConnectionState2();
    public static final ConnectionState2 instance = settings;
}
