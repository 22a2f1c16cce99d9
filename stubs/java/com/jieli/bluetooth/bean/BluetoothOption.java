// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.BluetoothOption: only the members the app calls.
package com.jieli.bluetooth.bean;

public class BluetoothOption {
}
