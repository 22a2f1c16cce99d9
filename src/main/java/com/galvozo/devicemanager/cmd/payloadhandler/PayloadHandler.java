package com.galvozo.devicemanager.cmd.payloadhandler;

/** Turns a command's payload into its result, and takes the result. */
public interface PayloadHandler {
    void handlePayload(Object payload);

    void handlePayloadResult(Object result);
}
