// Stand-in for the Qualcomm GAIA client class com.qualcomm.qti.gaiaclient.core.requests.qtil.GetConnectedDevicesRequest: only what the app uses.
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import java.util.List;

/** Asks the phone for its connected Bluetooth devices; the answer lands in devices. */
public class GetConnectedDevicesRequest {
    public List devices;

    public static void d(GetConnectedDevicesRequest request, List devices) {
        request.devices = devices;
    }
}
