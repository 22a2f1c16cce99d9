// Stands in for the phone's Bluetooth adapter where the app asks whether any device is connected
// (the hidden getConnectionState): connected while an earphone's audio link (A2DP or headset) is up.
// Use it with @Config(shadows = ShadowEarphoneAdapter.class).
package earphone;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@Implements(BluetoothAdapter.class)
public class ShadowEarphoneAdapter extends ShadowBluetoothAdapter {
    @Implementation
    protected int getConnectionState() {
        return getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                || getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
                ? BluetoothAdapter.STATE_CONNECTED : BluetoothAdapter.STATE_DISCONNECTED;
    }
}
