// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.configuration.DongleConfiguration: only the members the app calls.
package com.jieli.bluetooth.bean.configuration;

public class DongleConfiguration extends DeviceConfiguration {
    private boolean supportAuracast;
    private boolean supportAuracastTransmitter;

    public DongleConfiguration(int version, byte[] data) {
        super(3, version, data);
    }

    public boolean isSupportAuracast() { return supportAuracast; }
    public void setSupportAuracast(boolean support) { this.supportAuracast = support; }
    public boolean isSupportAuracastTransmitter() { return supportAuracastTransmitter; }
    public void setSupportAuracastTransmitter(boolean support) { this.supportAuracastTransmitter = support; }
}
