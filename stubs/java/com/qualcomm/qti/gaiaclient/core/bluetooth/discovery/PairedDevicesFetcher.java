// Stand-in for the Qualcomm GAIA SDK's paired-devices fetcher: reports the adapter's bonded devices.
package com.qualcomm.qti.gaiaclient.core.bluetooth.discovery;

import android.bluetooth.BluetoothAdapter;
import java.util.ArrayList;

public class PairedDevicesFetcher {
    public PairedDevicesFetcherListener listener;

    /** Hands the adapter's bonded devices to the fetcher's listener. */
    public static void a(PairedDevicesFetcher fetcher, BluetoothAdapter adapter) {
        if (fetcher.listener != null) fetcher.listener.onGetPairedDevices(new ArrayList(adapter.getBondedDevices()));
    }

    public interface PairedDevicesFetcherListener { void onGetPairedDevices(java.util.List devices); }
}
