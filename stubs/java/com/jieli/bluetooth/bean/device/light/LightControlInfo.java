// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.light.LightControlInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.light;

public class LightControlInfo {
}
