// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.pc_slave.PCSlavePlayStatusInfo: only what the app uses.
package com.jieli.bluetooth.bean.device.pc_slave;

public class PCSlavePlayStatusInfo {
}
