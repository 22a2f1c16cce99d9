package fenveto;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.s0_2;

import app.device.AppState;
import app.device.RepositoryHolder;

import app.device2.DeviceController;
import app.device2.DeviceModelImpl;
import app.device2.DeviceModelQCImpl;

import java.util.LinkedHashMap;

import product.ProductType;

/**
 * Exposes device state as lazily created LiveData fed by one shared controller.
 */
public class DeviceInfoViewModel extends s0_2 {
    public b0_2 deviceInfo;
    public b0_2 volume;
    public b0_2 noiseInfo;
    public b0_2 eqInfo;
    public b0_2 batteryLive;
    public b0_2 featureInfo;
    public final DeviceController repository;
    public b0_2 connected;
    public b0_2 deviceNameLive;
    public b0_2 batteryLevel;
    public b0_2 volumeLive;

    public DeviceInfoViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = RepositoryHolder.deviceMap;
        ProductType product = AppState.repository.getCurrentProduct();
        if (product != null && product.getType() == 2) {
            // Double-checked: the lock is taken only while instance is null, and the inner check
            // stops two threads each building one.
            if (DeviceModelQCImpl.instance == null) {
                synchronized (DeviceModelQCImpl.class) {
                    if (DeviceModelQCImpl.instance == null) {
                        DeviceModelQCImpl.instance = new DeviceModelQCImpl();
                    }
                }
            }
            // Every view model of this product type shares this same instance.
            this.repository = DeviceModelQCImpl.instance;
        } else {
            if (DeviceModelImpl.instance == null) {
                synchronized (DeviceModelImpl.class) {
                    if (DeviceModelImpl.instance == null) {
                        DeviceModelImpl.instance = new DeviceModelImpl();
                    }
                }
            }
            this.repository = DeviceModelImpl.instance;
        }
    }

    /**
     * Nothing is released; repository is the instance held in the static field.
     */
    @Override
    public final void b() {
    }

    public final b0_2 getBatteryLevel() {
        LiveDataDispatcher listener;
        // The first call creates the value at 0 and registers one dispatcher; later calls return
        // the same object without registering again.
        if (this.batteryLevel == null) {
            this.batteryLevel = new b0_2(Integer.valueOf(0));
            listener = new LiveDataDispatcher(this, 7);
            this.repository.setOnSwitchListener(listener);
        }

        return this.batteryLevel;
    }

    public final b0_2 getFeatureInfo() {
        LiveDataDispatcher listener;
        // Starts empty, unlike batteryLevel, and registers a type 9 dispatcher only once.
        if (this.featureInfo == null) {
            this.featureInfo = new b0_2();
            listener = new LiveDataDispatcher(this, 9);
            this.repository.setOnDeviceNameListener(listener);
        }

        return this.featureInfo;
    }
}
