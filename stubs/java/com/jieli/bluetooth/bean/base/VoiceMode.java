// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.base.VoiceMode: only what the app uses.
package com.jieli.bluetooth.bean.base;

public class VoiceMode {
}
