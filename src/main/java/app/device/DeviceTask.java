/*
 * Runs one deferred step of BluetoothManager2's bond and connect chains when the manager's Handler
 * fires it. The manager, device and action are fixed at construction.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

public final class DeviceTask implements Runnable {
    public final int action;
    public final BluetoothManager2 manager;
    public final BluetoothDevice device;

    public DeviceTask(BluetoothManager2 manager, BluetoothDevice device, int action) {
        this.action = action;
        this.manager = manager;
        this.device = device;
    }

    @Override
    public final void run() {
        // Actions 1 and 2 retry the audio connect. Actions 0 and 3, and every other value
        // including 4, recheck the bond.
        switch (action) {
            case 0:
                manager.checkBondState(device);
                break;
            case 1:
                manager.tryConnectAudio(device);
                break;
            case 2:
                manager.tryConnectAudio(device);
                break;
            case 3:
                manager.checkBondState(device);
                break;
            default:
                manager.checkBondState(device);
                break;
        }
    }
}
