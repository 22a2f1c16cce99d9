// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.eq.ReverberationParam: only what the app uses.
package com.jieli.bluetooth.bean.device.eq;

public class ReverberationParam {
}
