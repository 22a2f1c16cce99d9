/*
 * Stores a receiver type and a commandType, and onCallback forwards the type with the handed
 * object cast to AuracastReceiverCallback. Type 0 dispatches search-started, and any other value
 * dispatches search-stopped.
 */
package com.jieli.bluetooth.impl.rcsp.auracast;

import com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.AuracastReceiverCallback;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

public final class AuracastReceiverCallbackHandler implements CbBasicHelper.ICallbackHandler {

    public final int commandType;
    public final int type;

    public AuracastReceiverCallbackHandler(int type, int commandType) {
        this.commandType = commandType;
        this.type = type;
    }

    @Override
    public void onCallback(Object o) {
        switch (commandType) {
            case 0:
                AuracastReceiverCallbackManager.dispatchSearchStarted(type, (AuracastReceiverCallback) o);
                break;
            default:
                AuracastReceiverCallbackManager.dispatchSearchStopped(type, (AuracastReceiverCallback) o);
                break;
        }
    }
}
