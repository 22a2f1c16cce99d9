// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.alarm.AlarmListInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.alarm;

public class AlarmListInfo {
}
