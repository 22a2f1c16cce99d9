/*
 * Wraps a PayloadHandler and its argument so DeviceCommManager can process them on whichever
 * thread runs this Runnable.
 */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

public final class PayloadRunnable implements Runnable {
    public final int type;
    public final PayloadHandler handler;
    public final Object argument;

    public PayloadRunnable(PayloadHandler handler, Object argument, int type) {
        this.type = type;
        this.handler = handler;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Type 0 handles the payload; every other value delivers a result.
        if (type == 0) {
            DeviceCommManager.handlePayload(handler, argument);
        } else {
            DeviceCommManager.handlePayloadResult(handler, argument);
        }
    }
}
