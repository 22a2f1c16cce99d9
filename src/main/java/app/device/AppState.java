package app.device;

import android.os.Handler;
import android.os.HandlerThread;

import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.database.AppDatabase;

import app.dispatch.TaskRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import product.ProductType;

/**
 * The saved earphones and the current one. The device map is keyed by the classic (EDR) address
 * and filled from Room's device_info table on a worker thread; listeners hear of every change.
 * The map is read under several names.
 */
public class AppState {
    public static final LinkedHashMap<String, DeviceInfo> stateMap = new LinkedHashMap<>();
    public static final LinkedHashMap<String, DeviceInfo> devices = stateMap, deviceMap = stateMap, cache = stateMap,
            sessionCache = stateMap, styleMap = stateMap, entries = stateMap;
    /** Connect states by address; nothing in the app fills it (DispatchRunnable 25 reads it). */
    public final LinkedHashMap<String, Object> deviceStates = new LinkedHashMap<>();
    public static final List<DeviceListener> deviceCallbacks = new ArrayList<>();

    /** Address of the device in use; set when a device connects. */
    public String currentMac;
    /** Address of the device a connect was last started for. */
    public String connectingMac;
    public AppDatabase database;
    public final Handler handler;

    public AppState() {
        HandlerThread thread = new HandlerThread("DeviceRepository");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(new DeviceLoader(this, 0));
    }

    /** Adds or replaces the device under its address and tells the listeners. */
    public static void addDevice(DeviceInfo info) {
        synchronized (stateMap) {
            stateMap.put(info.getMac(), info);
        }
        for (DeviceListener listener : new ArrayList<>(deviceCallbacks)) {
            listener.onDeviceAdded(info);
        }
    }

    public static DeviceInfo findDevice(String mac) {
        if (mac == null) {
            return null;
        }
        synchronized (stateMap) {
            return stateMap.get(mac);
        }
    }

    public static DeviceInfo findByMac(String mac) {
        return findDevice(mac);
    }

    /** The saved devices, most recently connected first. */
    public static ArrayList<DeviceInfo> getDevices() {
        ArrayList<DeviceInfo> list;
        synchronized (stateMap) {
            list = new ArrayList<>(stateMap.values());
        }
        list.sort((a, b) -> Long.compare(b.getLatestConnectTime(), a.getLatestConnectTime()));
        return list;
    }

    public static ArrayList<DeviceInfo> getDeviceList() {
        return getDevices();
    }

    /** Tells the listeners the list has changed. */
    public static void saveDevices(ArrayList<DeviceInfo> list) {
        for (DeviceListener listener : new ArrayList<>(deviceCallbacks)) {
            listener.onDeviceListChanged(list);
        }
    }

    /** Tells the listeners a device's connection status has changed (1 or 4 connected). */
    public static void notifyStatus(DeviceInfo info, int status) {
        for (DeviceListener listener : new ArrayList<>(deviceCallbacks)) {
            listener.onDeviceStateChanged(info, status);
        }
    }

    /** Writes the device to the device_info table on the worker thread. */
    public void updateDevice(DeviceInfo info) {
        handler.post(new TaskRunnable(this, 29, info));
    }

    /** Renames a saved device: the row is rewritten and the listeners hear of it. */
    public void setDeviceName(String mac, String name) {
        DeviceInfo info = findDevice(mac);
        if (info == null) {
            return;
        }
        info.setDeviceName(name);
        updateDevice(info);
        addDevice(info);
    }

    public DeviceInfo getCurrentDevice() {
        return findDevice(currentMac);
    }

    public DeviceInfo getDeviceInfo() {
        return getCurrentDevice();
    }

    /** The product of the device in use, or null. */
    public ProductType getCurrentProduct() {
        DeviceInfo info = getCurrentDevice();
        return info == null ? null : ProductType.fromId(info.getProductId());
    }

    public ProductType getProductType() {
        return getCurrentProduct();
    }

    public ProductType currentProduct() {
        return getCurrentProduct();
    }
}
