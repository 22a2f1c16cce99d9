package com.galvozo.devicemanager;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

/**
 * State of the frame being merged by FrameParser: its packet total (null when none is open), command,
 * command type, next expected packet number and the payload so far; results go to handler.
 */
public final class ResponseAssembler {
    public final Handler handler;
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public Integer total;
    public byte cmd;
    public byte cmdType;
    public int expectedSeq;

    public ResponseAssembler(Handler handler) {
        this.handler = handler;
    }
}
