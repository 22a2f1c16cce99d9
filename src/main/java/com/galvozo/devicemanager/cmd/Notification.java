package com.galvozo.devicemanager.cmd;

/** A notification frame from the device: its command and the merged payload. */
public final class Notification {
    public final byte cmd;
    public final byte[] payload;

    public Notification(byte cmd, byte[] payload) {
        this.cmd = cmd;
        this.payload = payload;
    }
}
