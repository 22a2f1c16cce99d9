package app.device;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import app.device.dispatch.MessageRouter;
import app.device2.DeviceEventHandler;
import util.Logger2;

/**
 * The SPP link state of the QC earphone (one per app, SettingsHolder.settings). SppConnector posts
 * link events to {@link #handler} (what 1: state in arg1, 0 disconnected, 1 connecting, 2
 * connected; what 2: received bytes), and MessageRouter(8) cuts the bytes into frames for the
 * listeners on the main thread.
 */
public final class ConnectionState2 {
    public static final UUID uuid = SppSocketConfig.SPP_UUID;
    public static final UUID serviceUuid = SppSocketConfig.SPP_UUID;
    public static final int MSG_STATE = 1;
    public static final int MSG_DATA = 2;

    public final CopyOnWriteArraySet<DeviceEventHandler> listeners = new CopyOnWriteArraySet<>();
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageRouter(8, this));
    /** A connect still pending when this runs has failed. */
    public final Runnable timeoutTask = () -> {
        if (this.state == 1) {
            SppConnector.INSTANCE.disconnect();
            this.handler.obtainMessage(MSG_STATE, 0, 0).sendToTarget();
        }
    };
    public volatile BluetoothDevice device;
    public volatile int state;
    /** Set while the app itself closes the link, so that close is not reported. */
    public volatile boolean disconnecting;

    public void registerListener(DeviceEventHandler listener) {
        if (listener != null) listeners.add(listener);
    }

    public void register(DeviceEventHandler listener) {
        registerListener(listener);
    }

    public void addCallback(DeviceEventHandler listener) {
        registerListener(listener);
    }

    public void removeListener(DeviceEventHandler listener) {
        listeners.remove(listener);
    }

    public void unregister(DeviceEventHandler listener) {
        removeListener(listener);
    }

    public void removeCallback(DeviceEventHandler listener) {
        removeListener(listener);
    }

    /** Connected, and to the earphone with this address. */
    public boolean isConnected(String mac) {
        BluetoothDevice connected = device;
        return state == 2 && connected != null && mac != null && connected.getAddress().equalsIgnoreCase(mac);
    }

    public boolean isDeviceSupported(String mac) {
        return isConnected(mac);
    }

    public boolean sendData(byte[] frame) {
        if (state != 2) {
            Logger2.log("SppManager", "send fail, spp not connected");
            return false;
        }
        return SppConnector.INSTANCE.write(frame);
    }

    public boolean send(byte[] frame) {
        return sendData(frame);
    }

    /** Tells every listener the link state (0 disconnected, 1 connecting, 2 connected). */
    public void notifyConnectionState(int newState) {
        BluetoothDevice current = device;
        for (DeviceEventHandler listener : listeners) {
            listener.onDeviceStatus(current, newState);
        }
    }
}
