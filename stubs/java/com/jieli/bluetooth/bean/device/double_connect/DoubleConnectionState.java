// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState: only the members the app calls.
package com.jieli.bluetooth.bean.device.double_connect;

public class DoubleConnectionState {
    private boolean on;

    public boolean isOn() { return on; }
    public void setOn(boolean on) { this.on = on; }

    @Override
    public String toString() {
        return "DoubleConnectionState{on=" + on + '}';
    }
}
