// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.bluetooth.CommandCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.bluetooth;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface CommandCallback {
    void onCommandResponse(CommandBase command);

    void onErrCode(BaseError error);
}
