/*
 * Holds one pending Auracast event: a device, an int array and a payload object. When onCallback
 * is handed a listener, it forwards them to one of two static dispatchers, chosen by commandType.
 * For type 0 the payload is treated as DeviceStateData and the listener as
 * OnAuracastDeviceListener. For every other value they are treated as TransmitterSettings and
 * OnAuracastTransmitterCallback.
 */
package com.jieli.bluetooth.impl.rcsp.auracast;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.auracast.state.DeviceStateData;
import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;
import com.jieli.bluetooth.interfaces.rcsp.auracast.basic.OnAuracastDeviceListener;
import com.jieli.bluetooth.interfaces.rcsp.auracast.transmitter.OnAuracastTransmitterCallback;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

public final class AuracastDeviceCallbackHandler implements CbBasicHelper.ICallbackHandler {
    public final int commandType;
    public final BluetoothDevice device;
    public final int[] intValues;
    public final Object object;

    public AuracastDeviceCallbackHandler(BluetoothDevice device, int[] intValues, Object object, int commandType) {
        this.commandType = commandType;
        this.device = device;
        this.intValues = intValues;
        this.object = object;
    }

    @Override
    public void onCallback(Object o) {
        switch (commandType) {
            case 0:
                AuracastDevice.AuracastDeviceListenerHelper.dispatchDeviceState(device, intValues, (DeviceStateData) object, (OnAuracastDeviceListener) o);
                break;
            // Any commandType other than 0, such as 1 or -1, lands here; a payload or listener of
            // another type fails the cast with ClassCastException.
            default:
                AuracastTransmitter.CallbackManager.dispatchTransmitterSettings(device, intValues, (TransmitterSettings) object, (OnAuracastTransmitterCallback) o);
                break;
        }
    }
}
