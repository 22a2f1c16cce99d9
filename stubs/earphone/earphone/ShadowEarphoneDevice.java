// Stands in for the phone's Bluetooth stack where the app opens an RFCOMM socket: Robolectric's
// own shadow hands every caller one shared socket, so this one gives each connect a fresh socket
// and hands its far end to the stand-in earphone with that address (none answers: connect fails).
// Use it with @Config(shadows = ShadowEarphoneDevice.class).
package earphone;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowEarphoneDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        Earphones.openSocket(device.getAddress(), uuid, socket);
        return socket;
    }
}
