// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.UpgradePlugin: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins;

import android.content.Context;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;

/** Firmware upgrade: hands the upgrade start to the connection. */
public class UpgradePlugin {
    public void startUpgrade(Context context, UpdateOptions options) { GaiaClientService.send("startUpgrade", options); }
}
