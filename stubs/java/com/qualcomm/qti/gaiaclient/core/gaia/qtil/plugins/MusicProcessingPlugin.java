// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.MusicProcessingPlugin: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import java.util.Map;
import java.util.TreeMap;

/** Music processing (EQ) commands: keeps the user band gains asked for and hands them to the connection. */
public class MusicProcessingPlugin {
    public final Map<Integer, Double> userGains = new TreeMap<>();

    public void setUserSetGains(int start, int end, double[] gains) {
        for (int band = start; band <= end && band - start < gains.length; band++) userGains.put(band, gains[band - start]);
        GaiaClientService.send("setUserSetGains", start, end, gains);
    }
}
