// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.configuration.SoundBoxConfiguration: only the members the app calls.
package com.jieli.bluetooth.bean.configuration;

public class SoundBoxConfiguration extends DeviceConfiguration {
    private boolean supportAuracast;
    private boolean supportAuracastTransmitter;

    public SoundBoxConfiguration(int version, byte[] data) {
        super(2, version, data);
    }

    public boolean isSupportAuracast() { return supportAuracast; }
    public void setSupportAuracast(boolean support) { this.supportAuracast = support; }
    public boolean isSupportAuracastTransmitter() { return supportAuracastTransmitter; }
    public void setSupportAuracastTransmitter(boolean support) { this.supportAuracastTransmitter = support; }
}
