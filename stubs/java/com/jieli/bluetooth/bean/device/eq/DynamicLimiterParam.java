// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam: only what the app uses.
package com.jieli.bluetooth.bean.device.eq;

public class DynamicLimiterParam {
}
