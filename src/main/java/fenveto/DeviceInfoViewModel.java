/*
 * Gives screens a DeviceController chosen by product. When the current product's type is 2 it uses
 * the shared DeviceModelQCImpl; otherwise, including when there is no product, it uses the shared
 * DeviceModelImpl. The choice is also stored in AiSession.manager. getBatteryLevel and
 * getFeatureInfo create their LiveData on the first call and register a LiveDataDispatcher with
 * code 7 or 9, which posts repository values into those fields.
 */
package fenveto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.AppState;
import app.device.RepositoryHolder;

import app.device2.DeviceController;
import app.device2.DeviceModelImpl;
import app.device2.DeviceModelQCImpl;

import java.util.LinkedHashMap;

import product.ProductType;

public class DeviceInfoViewModel extends ViewModel {
    /**
     * deviceInfo, connected, deviceNameLive, volume, noiseInfo, eqInfo, volumeLive and batteryLive
     * are the targets of LiveDataDispatcher codes 0 to 6 and 8. Only batteryLevel and featureInfo
     * are created in this class.
     */
    public MutableLiveData deviceInfo;
    public MutableLiveData volume;
    public MutableLiveData noiseInfo;
    public MutableLiveData eqInfo;
    public MutableLiveData batteryLive;
    public MutableLiveData featureInfo;
    public final DeviceController repository;
    public MutableLiveData connected;
    public MutableLiveData deviceNameLive;
    public MutableLiveData batteryLevel;
    public MutableLiveData volumeLive;

    public DeviceInfoViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = AppState.deviceMap;
        ProductType product = RepositoryHolder.repository.getCurrentProduct();
        if (product != null && product.getType() == 2) {
            // The instance is created once under the class lock, and the outer check lets later
            // constructions skip the lock once it exists.
            if (DeviceModelQCImpl.instance == null) {
                synchronized (DeviceModelQCImpl.class) {
                    if (DeviceModelQCImpl.instance == null) {
                        DeviceModelQCImpl.instance = new DeviceModelQCImpl();
                    }
                }
            }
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
        app.speech.AiSession.manager = this.repository;
    }

    /**
     * Detaches this view model's dispatchers from the instance held in the static field.
     */
    @Override
    public final void onCleared() {
        // Each LiveData field is set in the same step that installs its listener, so a non-null
        // field means this view model registered that listener.
        if (this.batteryLevel != null) {
            this.repository.setOnShutdownMinuteListener(null);
        }
        if (this.featureInfo != null) {
            this.repository.setOnWorkModeListener(null);
        }
    }

    public final MutableLiveData getBatteryLevel() {
        LiveDataDispatcher listener;
        if (this.batteryLevel == null) {
            // Observers read 0 until the first shutdown-minute value is posted.
            this.batteryLevel = new MutableLiveData(Integer.valueOf(0));
            listener = new LiveDataDispatcher(this, 7);
            this.repository.setOnShutdownMinuteListener(listener);
        }

        return this.batteryLevel;
    }

    public final MutableLiveData getFeatureInfo() {
        LiveDataDispatcher listener;
        if (this.featureInfo == null) {
            this.featureInfo = new MutableLiveData();
            listener = new LiveDataDispatcher(this, 9);
            this.repository.setOnWorkModeListener(listener);
        }

        return this.featureInfo;
    }
}
