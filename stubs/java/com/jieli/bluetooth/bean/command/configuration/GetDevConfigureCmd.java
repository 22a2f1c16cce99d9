// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.configuration.GetDevConfigureCmd: only the members the app calls.
package com.jieli.bluetooth.bean.command.configuration;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.configuration.DeviceConfiguration;

public class GetDevConfigureCmd extends CommandBase<BaseParameter, GetDevConfigureCmd.Response> {
    public static final int OP_GET_DEV_CONFIGURE = 0x0C;

    public GetDevConfigureCmd() {
        super(OP_GET_DEV_CONFIGURE, "GetDevConfigureCmd", 2);
    }

    public static class Response extends CommonResponse {
        private DeviceConfiguration deviceConfiguration;

        public DeviceConfiguration getDeviceConfiguration() { return deviceConfiguration; }
        public void setDeviceConfiguration(DeviceConfiguration configuration) { this.deviceConfiguration = configuration; }
    }
}
