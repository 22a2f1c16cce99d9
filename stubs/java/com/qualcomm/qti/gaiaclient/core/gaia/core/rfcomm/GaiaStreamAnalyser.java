// Stand-in for the Qualcomm GAIA SDK's RFCOMM stream analyser: hands a found packet to its listener.
package com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm;

import com.qualcomm.qti.gaiaclient.core.bluetooth.analyser.StreamAnalyserListener;

public class GaiaStreamAnalyser {
    public static void a(StreamAnalyserListener listener, byte[] data) {
        listener.onDataFound(data);
    }
}
