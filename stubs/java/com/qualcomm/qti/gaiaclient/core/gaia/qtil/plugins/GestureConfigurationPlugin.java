// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.GestureConfigurationPlugin: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.GestureConfigurationInfo;

/** Gesture configuration commands, handed to the connection. */
public class GestureConfigurationPlugin {
    public void setInfo(GestureConfigurationInfo info, Object value) { GaiaClientService.send("setInfo", info, value); }
}
