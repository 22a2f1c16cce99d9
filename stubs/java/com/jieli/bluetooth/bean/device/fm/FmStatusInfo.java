// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.fm.FmStatusInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.fm;

public class FmStatusInfo {
}
