// Stand-in for the Jieli SDK class com.jieli.bluetooth.impl.rcsp.RcspOpImpl: only the members the app calls.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.configuration.DeviceConfiguration;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothEventCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.IRcspOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Keeps the RCSP state (connected devices, their info, listeners) and sends commands through a
 * {@link DeviceLink}. The link is the seam to an earphone: until one is installed, connecting fails
 * and commands report "device not connected". The link answers commands through their callbacks
 * and reports connection changes, device commands and events through the notify* methods.
 */
public class RcspOpImpl implements IRcspOp {
    /** The transport to an earphone (a real one or a stand-in). */
    public interface DeviceLink {
        void connect(BluetoothDevice device);

        void disconnect(BluetoothDevice device);

        /** Delivers a command or a reply; the link answers requests through callback (may be null). */
        void send(BluetoothDevice device, CommandBase command, int timeoutMs, RcspCommandCallback callback);

        boolean sendData(BluetoothDevice device, byte[] data);
    }

    private static DeviceLink link;
    private final DeviceStatusManager statusManager = DeviceStatusManager.getInstance();
    private final Map<String, DeviceInfo> deviceInfos = new ConcurrentHashMap<>();
    private final List<OnRcspCallback> rcspCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnRcspEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothEventCallback> btCallbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BtOperation btOperation = new BtOperation();
    private BluetoothOption option = new BluetoothOption();
    private volatile BluetoothDevice connectedDevice;
    private int sn;

    public static void setDeviceLink(DeviceLink deviceLink) {
        link = deviceLink;
    }

    public static void a(RcspCommandCallback callback, BluetoothDevice device, BaseError error) {
        if (callback != null) callback.onErrCode(device, error);
    }

    public void connect(BluetoothDevice device) {
        if (device == null) return;
        if (link == null) {
            mainHandler.post(() -> notifyConnection(device, 2));
            return;
        }
        notifyConnection(device, 3);
        link.connect(device);
    }

    public void disconnect(BluetoothDevice device) {
        if (device != null && link != null) link.disconnect(device);
    }

    /** Listeners are called on the main thread, as the app's handlers expect. */
    private void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else mainHandler.post(task);
    }

    /** Status: 0 disconnected, 1 connected, 2 connect failed, 3 connecting, 4 connected (already in use). */
    public void notifyConnection(BluetoothDevice device, int status) {
        onMain(() -> dispatchConnection(device, status));
    }

    private void dispatchConnection(BluetoothDevice device, int status) {
        String mac = device.getAddress();
        if (status == 1 || status == 4) {
            if (!deviceInfos.containsKey(mac)) deviceInfos.put(mac, new DeviceInfo());
            if (connectedDevice == null || status == 1) connectedDevice = device;
        } else if (status == 0 || status == 2) {
            deviceInfos.remove(mac);
            if (BluetoothUtil.deviceEquals(device, connectedDevice)) connectedDevice = null;
        }
        for (OnRcspCallback callback : rcspCallbacks) callback.onConnectStateChange(device, status);
        for (BluetoothEventCallback callback : btCallbacks) callback.onConnection(device, status);
        for (OnRcspEventListener listener : eventListeners) listener.onConnection(device, status);
    }

    /** A command the device sent by itself; data commands (id 1) go to onRcspDataCmd only. */
    public void notifyCommand(BluetoothDevice device, CommandBase command) {
        onMain(() -> dispatchCommand(device, command));
    }

    private void dispatchCommand(BluetoothDevice device, CommandBase command) {
        for (OnRcspCallback callback : rcspCallbacks) {
            if (command.getId() == 1) callback.onRcspDataCmd(device, command);
            else callback.onRcspCommand(device, command);
        }
        if (command.getId() != 1) {
            for (OnRcspEventListener listener : eventListeners) listener.onDeviceCommand(device, command);
        }
    }

    /** Raw data from the link, for the OTA layer. */
    public void notifyData(BluetoothDevice device, byte[] data) {
        for (BluetoothEventCallback callback : btCallbacks) callback.onReceiveData(device, data);
    }

    /** Device events (battery broadcast, EQ, dual connection ...) for the registered listeners. */
    public void notifyEvent(Consumer<OnRcspEventListener> event) {
        onMain(() -> {
            for (OnRcspEventListener listener : eventListeners) event.accept(listener);
        });
    }

    public IBluetoothOperation getBtOperation() {
        return btOperation;
    }

    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return link != null && device != null && link.sendData(device, data);
    }

    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    public DeviceStatusManager getStatusManager() {
        return statusManager;
    }

    public DeviceConfiguration getDeviceConfiguration(BluetoothDevice device) {
        return statusManager.getDeviceConfigure(device);
    }

    @Override
    public void configure(BluetoothOption option) {
        if (option != null) this.option = option;
    }

    @Override
    public BluetoothOption getBluetoothOption() {
        return option;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return getDeviceInfo(connectedDevice);
    }

    @Override
    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        return device == null ? null : deviceInfos.get(device.getAddress());
    }

    @Override
    public boolean isRcspInit() {
        return isRcspInit(connectedDevice);
    }

    @Override
    public boolean isRcspInit(BluetoothDevice device) {
        return getDeviceInfo(device) != null;
    }

    @Override
    public void registerOnRcspCallback(OnRcspCallback callback) {
        if (callback != null && !rcspCallbacks.contains(callback)) rcspCallbacks.add(callback);
    }

    @Override
    public void unregisterOnRcspCallback(OnRcspCallback callback) {
        rcspCallbacks.remove(callback);
    }

    @Override
    public void registerOnRcspEventListener(OnRcspEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) eventListeners.add(listener);
    }

    @Override
    public void unregisterOnRcspEventListener(OnRcspEventListener listener) {
        eventListeners.remove(listener);
    }

    @Override
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        sendCommandAsync(device, command, 3000, callback);
    }

    @Override
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, int timeout, RcspCommandCallback callback) {
        sendCommandAsync(device, command, timeout, callback);
    }

    @Override
    public void sendCommandAsync(BluetoothDevice device, CommandBase command, int timeout, RcspCommandCallback callback) {
        if (command == null || link == null || !isRcspInit(device)) {
            mainHandler.post(() -> a(callback, device, new BaseError(command == null ? 4097 : 8198)));
            return;
        }
        synchronized (this) {
            sn = (sn + 1) & 0xFF;
            command.setOpCodeSn(sn);
        }
        link.send(device, command, timeout, callback);
    }

    @Override
    public void sendCommandResponse(BluetoothDevice device, CommandBase response, RcspCommandCallback callback) {
        if (response == null || link == null || !isRcspInit(device)) {
            mainHandler.post(() -> a(callback, device, new BaseError(response == null ? 4097 : 8198)));
            return;
        }
        link.send(device, response, 0, callback);
    }

    @Override
    public void sendRcspResponse(BluetoothDevice device, CommandBase response) {
        sendCommandResponse(device, response, null);
    }

    @Override
    public void switchConnectedDevice(BluetoothDevice device) {
        if (isRcspInit(device)) connectedDevice = device;
    }

    @Override
    public void release() {
        rcspCallbacks.clear();
        eventListeners.clear();
        btCallbacks.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The link layer as the OTA code sees it; the stand-in link has no GATT of its own. */
    private final class BtOperation implements IBluetoothOperation {
        @Override
        public void registerBluetoothCallback(BluetoothEventCallback callback) {
            if (callback != null && !btCallbacks.contains(callback)) btCallbacks.add(callback);
        }

        @Override
        public void unregisterBluetoothCallback(BluetoothEventCallback callback) {
            btCallbacks.remove(callback);
        }

        @Override
        public BluetoothGatt getConnectedBluetoothGatt() {
            return null;
        }

        @Override
        public BluetoothGatt getDeviceGatt(BluetoothDevice device) {
            return null;
        }

        @Override
        public boolean isConnectedBLEDevice(BluetoothDevice device) {
            return false;
        }

        @Override
        public int getBleMtu(BluetoothDevice device) {
            return statusManager.getMaxCommunicationMtu(device);
        }
    }
}
