// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.status.DevStorageInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.status;

public class DevStorageInfo {
}
