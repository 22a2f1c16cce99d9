// Stand-in for the Jieli SDK's history (previously connected) device record.
package com.jieli.bluetooth.bean.history;

public class HistoryBluetoothDevice {
    public String address;
}
