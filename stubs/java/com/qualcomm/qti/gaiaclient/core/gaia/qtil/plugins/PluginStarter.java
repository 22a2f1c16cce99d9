// Stand-in for the Qualcomm GAIA client class com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.PluginStarter: only what the app uses.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins;

import com.qualcomm.qti.gaiaclient.core.data.Reason;

public class PluginStarter {
    public interface OnErrorRunnable {
        void run(Reason reason);
    }
}
