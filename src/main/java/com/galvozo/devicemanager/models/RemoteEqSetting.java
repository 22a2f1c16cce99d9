package com.galvozo.devicemanager.models;

/** The EQ setting the device notifies: its preset index and band gains. */
public final class RemoteEqSetting {
    public final int preset;
    public final byte[] gains;

    public RemoteEqSetting(int preset, byte[] gains) {
        this.preset = preset;
        this.gains = gains;
    }
}
