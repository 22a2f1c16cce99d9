// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.voice.VolumeInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.voice;

public class VolumeInfo {
}
