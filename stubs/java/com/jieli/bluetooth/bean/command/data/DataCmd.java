// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.command.data.DataCmd: only the members the app calls.
package com.jieli.bluetooth.bean.command.data;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.DataParam;

/** Raw data from the device, id 1. */
public class DataCmd extends CommandBase<DataParam, CommonResponse> {
    public DataCmd(DataParam param) {
        super(1, "DataCmd", 0);
        setParam(param);
    }
}
