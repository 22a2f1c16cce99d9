// Stand-in for the Jieli OTA SDK class com.jieli.jl_bt_ota.impl.BluetoothOTAManager: only the members the app calls.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

/**
 * OTA engine base. The app supplies the link (connect, send, gatt) and hands on what the device
 * sends (onReceiveDeviceData); this stand-in carries the configured firmware file to the device on
 * a worker thread, in packets of its own simple form (byte 0 the step):
 * C1 size(4) header(32) -> C1 code (0: the device takes this firmware);
 * C2 offset(4) data, as many as the MTU needs, -> C2 code offset(4) after each 1024-byte block;
 * C3 crc32(4) of the whole file -> C3 code (0: checked, the device runs it); C4: cancelled.
 * Each step's answer is awaited for 5 s; the callbacks come on the main thread.
 */
public abstract class BluetoothOTAManager {
    public static final int ERR_DEVICE_NOT_CONNECTED = 0x4001;
    public static final int ERR_FILE_NOT_FOUND = 0x4002;
    public static final int ERR_NOT_SUPPORTED = 0x4003;
    public static final int ERR_IO = 0x4004;
    protected final String TAG = getClass().getSimpleName();
    protected final Context context;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
    protected volatile boolean ota;
    protected int mtu = 20;
    private volatile boolean cancelled, released;
    private final BlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract void errorEventCallback(BaseError error);

    public void configure(BluetoothOTAConfigure configure) {
        if (configure != null) this.configure = configure;
        this.mtu = this.configure.getMtu();
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return configure;
    }

    public boolean isOTA() {
        return ota;
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        if (status == 0 && ota) answers.offer(new byte[0]);
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == 0) this.mtu = mtu;
    }

    /** Data the device sent while the upgrade runs. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (ota && data != null && data.length > 0 && (data[0] & 0xF0) == 0xC0) answers.offer(data);
    }

    public void startOTA(IUpgradeCallback callback) {
        BaseError error = null;
        String path = configure.getFirmwareFilePath();
        BluetoothDevice device = getConnectedDevice();
        if (ota) {
            error = new BaseError(ERR_NOT_SUPPORTED, "An upgrade is running");
        } else if (device == null) {
            error = new BaseError(ERR_DEVICE_NOT_CONNECTED, "Device not connected");
        } else if (path == null || !new File(path).isFile()) {
            error = new BaseError(ERR_FILE_NOT_FOUND, "Firmware file not found: " + path);
        }
        if (error != null) {
            fail(callback, error);
            return;
        }
        ota = true;
        cancelled = false;
        answers.clear();
        new Thread(() -> upgrade(callback, device, new File(path)), "OTA").start();
    }

    private void upgrade(IUpgradeCallback callback, BluetoothDevice device, File file) {
        try {
            byte[] fw = Files.readAllBytes(file.toPath());
            post(callback::onStartOTA);
            ByteBuffer start = ByteBuffer.allocate(5 + Math.min(32, fw.length)).put((byte) 0xC1).putInt(fw.length).put(fw, 0, Math.min(32, fw.length));
            if (step(device, start.array(), 0xC1)[1] != 0) throw new IOException("The device refuses this firmware");
            int chunk = Math.max(16, mtu - 8);
            for (int offset = 0; offset < fw.length; ) {
                int end = Math.min(fw.length, offset + 1024);
                for (int at = offset; at < end; at += chunk) {
                    int n = Math.min(chunk, end - at);
                    if (cancelled || !sendDataToDevice(device, ByteBuffer.allocate(5 + n).put((byte) 0xC2).putInt(at).put(fw, at, n).array())) break;
                }
                byte[] ack = step(device, null, 0xC2);
                if (ack[1] != 0) throw new IOException("The device lost the data at " + offset);
                offset = end;
                float progress = offset * 100f / fw.length;
                post(() -> callback.onProgress(0, progress));
            }
            CRC32 crc = new CRC32();
            crc.update(fw);
            if (step(device, ByteBuffer.allocate(5).put((byte) 0xC3).putInt((int) crc.getValue()).array(), 0xC3)[1] != 0) {
                throw new IOException("The device found the firmware damaged");
            }
            ota = false;
            post(callback::onStopOTA);
        } catch (CancellationException e) {
            ota = false;
            sendDataToDevice(device, new byte[] {(byte) 0xC4});
            post(callback::onCancelOTA);
        } catch (IOException | InterruptedException e) {
            ota = false;
            fail(callback, new BaseError(ERR_IO, String.valueOf(e.getMessage())));
        }
    }

    /** Sends a packet (unless null) and waits for the device's answer to that step. */
    private byte[] step(BluetoothDevice device, byte[] packet, int op) throws IOException, InterruptedException {
        if (cancelled) throw new CancellationException();
        if (packet != null && !sendDataToDevice(device, packet)) throw new IOException("Device not connected");
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            byte[] answer = answers.poll(50, TimeUnit.MILLISECONDS);
            if (cancelled) throw new CancellationException();
            if (answer != null && answer.length == 0) throw new IOException("Device disconnected");
            if (answer != null && (answer[0] & 0xFF) == op && answer.length > 1) return answer;
            if (System.currentTimeMillis() > end) throw new IOException("The device does not answer");
        }
    }

    private void fail(IUpgradeCallback callback, BaseError error) {
        errorEventCallback(error);
        if (callback != null) post(() -> callback.onError(error));
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!released) callback.run();
        });
    }

    public void cancelOTA() {
        if (ota) cancelled = true;
    }

    public void release() {
        cancelled = ota;
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public static void e(IActionCallback<byte[]> callback, byte[] data, int code) {
        if (callback == null) return;
        if (code == 0) callback.onSuccess(data);
        else callback.onError(new BaseError(code, "Read failed: " + code));
    }

    public static void h(IActionCallback<?> callback, IOException e) {
        if (callback != null) callback.onError(new BaseError(ERR_IO, String.valueOf(e.getMessage())));
    }

    public static void q(BluetoothOTAManager manager, BluetoothDevice device) {
        manager.connectBluetoothDevice(device);
    }
}
