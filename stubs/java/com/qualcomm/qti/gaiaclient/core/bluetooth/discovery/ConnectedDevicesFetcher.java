// Stand-in for the Qualcomm GAIA client class com.qualcomm.qti.gaiaclient.core.bluetooth.discovery.ConnectedDevicesFetcher: only what the app uses.
package com.qualcomm.qti.gaiaclient.core.bluetooth.discovery;

import java.util.List;

public class ConnectedDevicesFetcher {
    public interface ConnectedDevicesFetcherListener {
        void onGetConnectedDevices(List devices);
    }
}
