package com.galvozo.devicemanager.cmd;

/** The device's response to a command: the command and the merged payload. */
public final class Response {
    public final byte cmd;
    public final byte[] payload;

    public Response(byte cmd, byte[] payload) {
        this.cmd = cmd;
        this.payload = payload;
    }
}
