package app.speech;

/** The connected earphone as the AI licence requests describe it: name, brand id and product id. */
public class DeviceConfig {
    public String deviceName;
    public String bid;
    public String pid;

    /** Re-reads the name of the connected earphone. */
    public void refresh() {
        deviceName = UserInfoHolder.userInfo.deviceName;
    }
}
