// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.voice.VoiceFunc: only what the app uses.
package com.jieli.bluetooth.bean.device.voice;

public class VoiceFunc {
}
