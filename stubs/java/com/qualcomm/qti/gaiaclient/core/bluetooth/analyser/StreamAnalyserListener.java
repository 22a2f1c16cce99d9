// Stand-in for the Qualcomm GAIA SDK's stream analyser listener: receives each complete packet.
package com.qualcomm.qti.gaiaclient.core.bluetooth.analyser;

public interface StreamAnalyserListener {
    void onDataFound(byte[] data);
}
