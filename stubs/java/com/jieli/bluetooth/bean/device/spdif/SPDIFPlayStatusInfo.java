// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.spdif.SPDIFPlayStatusInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.spdif;

public class SPDIFPlayStatusInfo {
}
