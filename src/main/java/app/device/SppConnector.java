/*
 * Keeps at most one RFCOMM link to an earphone. connect() checks the adapter and address, closes
 * any old socket, reports state 1, arms the connect timeout and starts a worker thread. The worker
 * opens the socket, publishes it under the lock, reports state 2, then forwards each chunk it
 * reads as a data message until the stream ends or fails, and finally reports state 0. The worker
 * field is a generation token: disconnect() clears it and a newer connect() replaces it, so a
 * stale worker closes its own socket and stays silent.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import app.ui.AddressValidator;
import util.Logger2;

/**
 * Opens the classic Bluetooth serial link (RFCOMM, SppSocketConfig.SPP_UUID) to a QC earphone and
 * reads from it on its own thread. Link states and received bytes go to SettingsHolder.settings.
 */
public final class SppConnector {
    public static final SppConnector INSTANCE = new SppConnector();
    private static final String TAG = "SppConnector";
    private final Object lock = new Object();
    private BluetoothSocket socket;
    private OutputStream output;
    private Thread worker;

    private SppConnector() {
    }

    /** Starts connecting; false when there is no adapter, Bluetooth is off or the address is invalid. */
    public boolean connect(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !AddressValidator.isValid(mac)) {
            Logger2.log(TAG, "connect fail, mac = " + mac);
            return false;
        }
        ConnectionState2 state = SettingsHolder.settings;
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        synchronized (lock) {
            // A non-zero state (connecting or connected) for the same address returns true without
            // starting a second worker; while only connecting, no message is sent because the
            // running worker will report.
            if (state.state != 0 && state.device != null && state.device.getAddress().equalsIgnoreCase(mac)) {
                // Already linked: whoever waits for this connect hears that the link is up.
                if (state.state == 2) state.handler.obtainMessage(ConnectionState2.MSG_STATE, 2, 0).sendToTarget();
                return true;
            }
            // Closing the old socket makes the old worker's blocking read fail; that worker then
            // finds it is no longer the current one and reports nothing.
            closeLocked(state);
            state.device = device;
            state.handler.obtainMessage(ConnectionState2.MSG_STATE, 1, 0).sendToTarget();
            // After 15000 ms the timeout task disconnects only if the state is still 1
            // (connecting).
            state.handler.postDelayed(state.timeoutTask, SppSocketConfig.CONNECT_TIMEOUT_MS);
            Thread thread = new Thread(() -> run(adapter, device, state), "SppConnector");
            // worker is set under the lock before the thread starts, so the thread's own identity
            // checks always see it.
            worker = thread;
            thread.start();
        }
        return true;
    }

    private void run(BluetoothAdapter adapter, BluetoothDevice device, ConnectionState2 state) {
        BluetoothSocket newSocket = null;
        InputStream input;
        try {
            // Discovery slows down the RFCOMM connection.
            adapter.cancelDiscovery();
            newSocket = device.createRfcommSocketToServiceRecord(SppSocketConfig.SPP_UUID);
            newSocket.connect();
            input = newSocket.getInputStream();
            synchronized (lock) {
                // A disconnect() or newer connect() happened while connect() blocked, so this
                // socket is dropped with no state report.
                if (worker != Thread.currentThread()) {
                    newSocket.close();
                    return;
                }
                socket = newSocket;
                output = newSocket.getOutputStream();
            }
        } catch (IOException | SecurityException e) {
            Logger2.log(TAG, "connect fail, " + e);
            if (newSocket != null) {
                try {
                    newSocket.close();
                } catch (IOException ignored) {
                }
            }
            finish(state);
            return;
        }
        state.handler.obtainMessage(ConnectionState2.MSG_STATE, 2, 0).sendToTarget();
        byte[] chunk = new byte[1024];
        try {
            int read;
            while ((read = input.read(chunk)) >= 0) {
                // chunk is reused by the next read, so each message gets its own copy; a read of
                // 20 bytes sends a 20-byte array. A zero-byte read sends nothing, and -1 ends the
                // loop.
                if (read > 0) state.handler.obtainMessage(ConnectionState2.MSG_DATA, Arrays.copyOf(chunk, read)).sendToTarget();
            }
        } catch (IOException e) {
            Logger2.log(TAG, "link closed, " + e.getMessage());
        }
        finish(state);
    }

    private void finish(ConnectionState2 state) {
        synchronized (lock) {
            // Only the current worker reports state 0; after disconnect(), which already reported
            // it, or after a newer connect(), the old worker stays silent.
            if (worker != Thread.currentThread()) return;
            closeLocked(state);
        }
        state.handler.obtainMessage(ConnectionState2.MSG_STATE, 0, 0).sendToTarget();
    }

    public boolean write(byte[] data) {
        synchronized (lock) {
            // Writing under the lock keeps a write from running while closeLocked clears the
            // stream; a null output means not connected or already closed.
            if (output == null || data == null) return false;
            try {
                output.write(data);
                output.flush();
                return true;
            } catch (IOException e) {
                Logger2.log(TAG, "write fail, " + e.getMessage());
                return false;
            }
        }
    }

    /** Closes the link; the app asked for it, so the close is not reported as a lost link. */
    public void disconnect() {
        ConnectionState2 state = SettingsHolder.settings;
        boolean open;
        synchronized (lock) {
            // Read before clearing: when nothing was open, no state message is sent and
            // disconnecting stays unchanged.
            open = worker != null || socket != null;
            worker = null;
            closeLocked(state);
        }
        if (open) {
            // The flag is set before the state message is posted, so the handler sees it when it
            // handles that message.
            state.disconnecting = true;
            state.handler.obtainMessage(ConnectionState2.MSG_STATE, 0, 0).sendToTarget();
        }
    }

    private void closeLocked(ConnectionState2 state) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        // The fields are cleared even when close throws.
        socket = null;
        output = null;
    }
}
