// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.music.ID3MusicInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.music;

public class ID3MusicInfo {
}
