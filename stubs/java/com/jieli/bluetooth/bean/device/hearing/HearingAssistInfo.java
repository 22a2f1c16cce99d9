// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.hearing;

public class HearingAssistInfo {
}
