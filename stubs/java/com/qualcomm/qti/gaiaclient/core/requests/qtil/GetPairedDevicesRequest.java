// Stand-in for the Qualcomm GAIA client class com.qualcomm.qti.gaiaclient.core.requests.qtil.GetPairedDevicesRequest: only what the app uses.
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import java.util.List;

/** Asks the phone for its paired Bluetooth devices; the answer lands in devices. */
public class GetPairedDevicesRequest {
    public List devices;

    public static void d(GetPairedDevicesRequest request, List devices) {
        request.devices = devices;
    }
}
