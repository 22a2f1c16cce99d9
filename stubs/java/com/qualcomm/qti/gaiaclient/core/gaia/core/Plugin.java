// Stand-in for the Qualcomm GAIA client class com.qualcomm.qti.gaiaclient.core.gaia.core.Plugin: only what the app uses.
package com.qualcomm.qti.gaiaclient.core.gaia.core;

/** A GAIA feature plugin; onTimeOut is the hook the stand-in earphone overrides. */
public class Plugin {
    protected void onTimeOut(GaiaPacket packet) {
    }

    /** A sent packet got no answer in time. */
    public static void b(Plugin plugin, GaiaPacket packet) {
        plugin.onTimeOut(packet);
    }
}
