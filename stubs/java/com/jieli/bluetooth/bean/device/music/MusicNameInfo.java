// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.music.MusicNameInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.music;

public class MusicNameInfo {
}
