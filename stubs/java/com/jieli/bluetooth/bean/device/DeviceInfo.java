// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.DeviceInfo: only the members the app calls.
package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.bean.auracast.state.DeviceStateData;
import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;

/** What the SDK knows of one connected device. */
public class DeviceInfo extends TargetInfoResponse {
    private int phoneStatus;
    private TransmitterSettings transmitterSettings;
    private DeviceStateData deviceStateData;
    private DoubleConnectionState doubleConnectionState;
    private String versionName;

    /** 1 while the phone is in a call. */
    public int getPhoneStatus() { return phoneStatus; }
    public void setPhoneStatus(int phoneStatus) { this.phoneStatus = phoneStatus; }
    public TransmitterSettings getTransmitterSettings() { return transmitterSettings; }
    public void setTransmitterSettings(TransmitterSettings settings) { this.transmitterSettings = settings; }
    public DeviceStateData getDeviceStateData() { return deviceStateData; }
    public void setDeviceStateData(DeviceStateData data) { this.deviceStateData = data; }
    public DoubleConnectionState getDoubleConnectionState() { return doubleConnectionState; }
    public void setDoubleConnectionState(DoubleConnectionState state) { this.doubleConnectionState = state; }
    /** The firmware version the device reports, e.g. "1.0.2". */
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
}
