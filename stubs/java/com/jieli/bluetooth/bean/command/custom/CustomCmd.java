// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.custom.CustomCmd: only the members the app calls.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.CustomParam;

/** Custom data command, id 0xFF. */
public class CustomCmd extends CommandBase<CustomParam, CommonResponse> {
    public CustomCmd(int type, CustomParam param) {
        super(0xFF, "CustomCmd", type);
        setParam(param);
    }
}
