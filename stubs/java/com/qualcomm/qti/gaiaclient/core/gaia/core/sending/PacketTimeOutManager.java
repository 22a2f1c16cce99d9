// Stand-in for the Qualcomm GAIA client class com.qualcomm.qti.gaiaclient.core.gaia.core.sending.PacketTimeOutManager: only what the app uses.
package com.qualcomm.qti.gaiaclient.core.gaia.core.sending;

import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;

public class PacketTimeOutManager {
    public interface TimeOutListener {
        void onTimeOut(GaiaPacket packet);
    }
}
