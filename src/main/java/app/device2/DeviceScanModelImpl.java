/*
 * Builds the scan device list for the connection screen: BLE advertisements from known products
 * become DeviceInfo entries keyed by EDR mac, and notifyDeviceList filters them by filterType,
 * drops those DeviceFilter matches, wraps the rest as DeviceListItem and posts them to the view
 * model's stateLiveData. The constructor registers this object with AppState's device callbacks
 * and attaches SPP and RCSP event callbacks, and each device-list change from AppState triggers a
 * fresh post. Nothing is posted until listener is set.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.talvelia.audio.data.BleAdvMsg;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.data.DeviceListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.device.AppState;
import app.device.BleListener;
import app.ui.handlers.DeviceScanHelper;
import app.device.BluetoothManager2;
import app.device.ConnectionState2;
import app.device.DeviceListener;
import app.device.ManagerHolder2;
import app.device.SettingsHolder;
import app.fragment.ConnectionView;
import fenveto.ControllerViewModel;
import util.Logger2;
import product.ProductType;
import app.util.StringUtils;
import app.ui.AddressValidator;

public final class DeviceScanModelImpl extends BleListener implements DeviceListener {
    public final BluetoothManager2 scanSettings;
    /**
     * Keyed by EDR mac in first-seen order; a repeat advertisement for the same mac replaces the
     * entry but keeps its place in the list.
     */
    public final LinkedHashMap<String, DeviceInfo> devicesByMac;
    public final HashMap<String, DeviceScanHelper> devicesByBleMac;

    public ConnectionView listener;

    // filter: 0 = all, 1/5/6/7 = product id groups, else exact productId
    public int filterType;

    public final DeviceEventCallback rcspEventCallback;
    public final DeviceEventHandler bleCallback;

    public DeviceScanModelImpl() {
        HashSet set2 = BluetoothManager2.listeners;
        BluetoothManager2 holder2 = ManagerHolder2.instance;
        this.scanSettings = holder2;
        this.filterType = 0;
        this.devicesByMac = new LinkedHashMap();
        this.devicesByBleMac = new HashMap();
        this.rcspEventCallback = new DeviceEventCallback(2, this);
        this.bleCallback = new DeviceEventHandler(3, this);

        // register with AppState to receive device/connect events
        LinkedHashMap stateMap = AppState.stateMap;
        AppState.deviceCallbacks.add(this);

        ConnectionState2 settings = SettingsHolder.settings;
        DeviceEventHandler handler = this.bleCallback;
        settings.registerListener(handler);
        RCSPController controller = RCSPController.getInstance();
        DeviceEventCallback callback = this.rcspEventCallback;
        controller.addBTRcspEventCallback(callback);
    }

// region DeviceListener
    @Override
    public void onDeviceListChanged(ArrayList deviceList) {
        // The argument is ignored; the list is rebuilt from devicesByMac so DeviceFilter re-checks
        // every entry against AppState's updated state.
        this.notifyDeviceList();
    }

    @Override
    public void onDeviceStateChanged(DeviceInfo device, int state) {
    }

    @Override
    public void onDeviceAdded(DeviceInfo device) {
    }

// region BleListener
    @Override
    public void onAdvertisement(BluetoothDevice device, BleAdvMsg msg) {
        // Only advertisements with a known product id are added.
        if (device == null) {
            // A null device skips parsing but still re-posts the current list.
            notifyDeviceList();
            return;
        }
        int itemLen = msg.getPid();
        // The loop only checks that the advertised pid equals some ProductType id; the entry is
        // built from fromProductId, and a null there drops the advertisement.
        for (ProductType type : ProductType.values()) {
            int productId = type.getProductId();
            if (productId == itemLen) {
                ProductType type2 = ProductType.fromProductId(msg.getPid());
                if (type2 == null) {
                    break;
                }
    
                Logger2.t("DeviceScanModelImpl", "dealDiscoveryDevice = " + msg);
                String edrMacInStruct = msg.getEdrMac();
                int price = type2.getCategory();
                String edrMac = edrMacInStruct;
                // For category 2 products an invalid EDR mac in the advertisement is replaced by
                // the BLE address, so the map key is still a usable mac; other categories keep the
                // advertised value as it is.
                if (price == 2) {
                    boolean valid = AddressValidator.isValidMac(edrMacInStruct);
                    if (!valid) {
                        edrMac = device.getAddress();
                    }
                }
    
                // Name order: the BLE device's name, replaced by the EDR device's name whenever
                // AddressValidator yields a device even if that name is null, and finally the
                // product name when the result is empty.
                String name = device.getName();
                BluetoothDevice bluetoothDevice = AddressValidator.toDevice(edrMac);
                if (bluetoothDevice != null) {
                    name = bluetoothDevice.getName();
                }
    
                if (StringUtils.isEmpty(name)) {
                    name = type2.getName();
                }
    
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setMac(edrMac);
                deviceInfo.setBleMac(device.getAddress());
                deviceInfo.setDeviceName(name);
                deviceInfo.setBrandId(msg.getBid());
                deviceInfo.setLicense(msg.getLicense());
                deviceInfo.setProductId(type2.getProductId());
                deviceInfo.setIconResId(type2.getIconRes());
                deviceInfo.setImageResId(type2.getImageRes());
                deviceInfo.setProductName(type2.getName());
                boolean connectState = false;
                // Only an EDR connect state of exactly 1 counts as connected.
                if (msg.getEdrConnectState() == 1) {
                    connectState = true;
                }
                deviceInfo.setConnected(connectState);
                devicesByMac.put(deviceInfo.getMac(), deviceInfo);
                break;
            }
        }
        notifyDeviceList();
    }

    public void notifyDeviceList() {
        ConnectionView uiDeviceListener = this.listener;
        if (uiDeviceListener == null) return;
        ArrayList filtered = new ArrayList();
        int type = this.filterType;
        // Groups: 1 keeps ids 1 to 3, 6 keeps 6, 11 and 12, 7 keeps 7 and 13, 5 keeps 5 and 14;
        // any other non-zero value keeps only that exact id, so filterType 2 shows product 2 alone
        // while 1 shows 1, 2 and 3.
        if (type == 0) {
            Collection values1 = this.devicesByMac.values();
            for (Iterator it = values1.iterator(); it.hasNext(); ) {
                filtered.add((DeviceInfo) it.next());
            }
        } else if (type == 1) {
            Collection values2 = this.devicesByMac.values();
            for (Iterator it = values2.iterator(); it.hasNext(); ) {
                DeviceInfo item2 = (DeviceInfo) it.next();
                int productId = item2.getProductId();
                if (productId != 1 && productId != 2 && productId != 3) continue;
                filtered.add(item2);
            }
        } else if (type == 6) {
            Collection values3 = this.devicesByMac.values();
            for (Iterator it = values3.iterator(); it.hasNext(); ) {
                DeviceInfo item3 = (DeviceInfo) it.next();
                int productId2 = item3.getProductId();
                if (productId2 != 6 && productId2 != 11 && productId2 != 12) continue;
                filtered.add(item3);
            }
        } else if (type == 7) {
            Collection values4 = this.devicesByMac.values();
            for (Iterator it = values4.iterator(); it.hasNext(); ) {
                DeviceInfo item4 = (DeviceInfo) it.next();
                int productId3 = item4.getProductId();
                if (productId3 != 7 && productId3 != 13) continue;
                filtered.add(item4);
            }
        } else if (type == 5) {
            Collection values5 = this.devicesByMac.values();
            for (Iterator it = values5.iterator(); it.hasNext(); ) {
                DeviceInfo item5 = (DeviceInfo) it.next();
                int productId4 = item5.getProductId();
                if (productId4 != 5 && productId4 != 14) continue;
                filtered.add(item5);
            }
        } else {
            Collection values6 = this.devicesByMac.values();
            for (Iterator it = values6.iterator(); it.hasNext(); ) {
                DeviceInfo item6 = (DeviceInfo) it.next();
                int productId5 = item6.getProductId();
                if (productId5 != this.filterType) continue;
                filtered.add(item6);
            }
        }
        // removeIf drops entries for which DeviceFilter returns true, that is, category 2 devices
        // already found in AppState by EDR or BLE mac.
        DeviceFilter filter = new DeviceFilter(this);
        filtered.removeIf(filter);
        ControllerViewModel controller = (ControllerViewModel) uiDeviceListener.viewModel;
        ArrayList newDevices = new ArrayList();
        for (Iterator item7 = filtered.iterator(); item7.hasNext(); ) {
            DeviceInfo deviceInfo = (DeviceInfo) item7.next();
            DeviceListItem deviceItem = new DeviceListItem(deviceInfo);
            deviceItem.setProductImageResId(deviceInfo.getImageResId());
            newDevices.add(deviceItem);
        }
        // postValue hands the list to LiveData from any thread; observers receive it on the main
        // thread.
        controller.stateLiveData.postValue(newDevices);
    }
}
