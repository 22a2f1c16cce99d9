/*
 * Tears down a DeviceScanModelImpl when the view model is cleared. The controller is built with
 * the view model. onCleared stops its LE scan, takes it off BluetoothManager2.listeners and
 * empties its devicesByMac map. It then removes its BLE callback from SettingsHolder and its RCSP
 * event callback from the RCSPController singleton.
 */
package fenveto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.device.BluetoothManager2;
import app.device.ConnectionState2;
import app.device.SettingsHolder;

import app.device2.DeviceScanModelImpl;

import java.util.UUID;

public class ControllerViewModel extends ViewModel {
    public MutableLiveData stateLiveData;
    public final DeviceScanModelImpl controller = new DeviceScanModelImpl();

    @Override
    public final void onCleared() {
        DeviceScanModelImpl controller = this.controller;
        controller.scanSettings.stopLeScan();
        BluetoothManager2.listeners.remove(controller);
        controller.devicesByMac.clear();
        // Reading the static field initialises ConnectionState2.
        UUID uuid = ConnectionState2.uuid;
        SettingsHolder.instance.removeListener(controller.bleCallback);
        RCSPController.getInstance().removeBTRcspEventCallback(controller.rcspEventCallback);
    }
}
