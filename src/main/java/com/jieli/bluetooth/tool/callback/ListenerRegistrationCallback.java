/*
 * Serves two roles with one set of fields, depending on which interface calls it. As a torch
 * command action, it treats the target as a TorchControllerHolder and queues an ActionRunnable on
 * that holder's executor, carrying the register flag as the enable value. As a callback handler,
 * it passes the register flag and the received listener on, with the target as a BluetoothDevice,
 * to either the RCSP or the TWS listener helper, chosen by type.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import app.actions.ActionRunnable;

import app.dispatch4.TorchControllerHolder;

import async.ParamHolder;
import completion.TorchCommandAction;

public final class ListenerRegistrationCallback implements CbBasicHelper.ICallbackHandler, TorchCommandAction {
    public final int type;
    public final Object target;
    public final boolean register;

    public ListenerRegistrationCallback(Object object, int i, boolean z) {
        this.type = i;
        this.target = object;
        this.register = z;
    }

    @Override // completion.TorchCommandAction
    public Object attach(ParamHolder paramHolder) {
        // The target must be a TorchControllerHolder here, or the cast throws ClassCastException.
        // The work runs later on the executor, so the returned text only describes the request.
        TorchControllerHolder holder = (TorchControllerHolder) this.target;
        boolean enable = this.register;
        holder.executor.execute(new ActionRunnable(1, holder, paramHolder, enable));
        return "enableTorch: " + enable;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public void onCallback(Object obj) {
        // Only type 0 goes to the RCSP helper; any other value, for example 1 or -1, falls through
        // to the TWS helper, and either way the target must be a BluetoothDevice.
        switch (this.type) {
            case 0:
                RcspEventListenerManager.notifyListener((BluetoothDevice) this.target, this.register, (IRcspEventListener) obj);
                return;
            default:
                TwsEventListenerHelper.notifyListener((BluetoothDevice) this.target, this.register, (ITwsEventListener) obj);
                return;
        }
    }
}
