// Stand-in for the SDK class com.jieli.bluetooth.bean.ble.BleCharacteristic: only the members the app calls.
package com.jieli.bluetooth.bean.ble;

public class BleCharacteristic {
}
