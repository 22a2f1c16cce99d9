/*
 * Serves key settings and status through a KeySettingModel picked by product type:
 * QcKeySettingModel for type 2, and RcspKeySettingModel otherwise, including when no product is
 * set. getStatusLive adds a DeviceInfoCallback(3, this) to AppState.deviceCallbacks.
 * getConnectedLive installs a ConnectionView(9, this) on the model and asks it for the key
 * settings. Each LiveData is created on its first request, so each registration happens once per
 * view model, and onCleared undoes both.
 */
package fenveto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceSide;

import app.device.AppState;
import app.device.RepositoryHolder;

import app.device2.DeviceInfoCallback;
import app.device2.KeySettingModel;
import app.device2.QcKeySettingModel;
import app.device2.RcspKeySettingModel;

import app.fragment.ConnectionView;

import java.util.LinkedHashMap;

import product.ProductType;

public class StateViewModel extends ViewModel {
    public DeviceSide selectedSide;
    public MutableLiveData statusLive;

    public MutableLiveData connectedLive;
    public final DeviceInfoCallback bleListener = new DeviceInfoCallback(3, this);
    public final KeySettingModel bleRepository;

    public StateViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = AppState.deviceMap;
        ProductType product = RepositoryHolder.repository.getCurrentProduct();
        if (product != null && product.getType() == 2) {
            this.bleRepository = new QcKeySettingModel();
        } else {
            this.bleRepository = new RcspKeySettingModel();
        }
    }

    @Override
    public final void onCleared() {
        // The key model is released before the listener is removed from
        // AppState.deviceCallbacks.
        this.bleRepository.release();
        LinkedHashMap deviceMap = AppState.deviceMap;
        DeviceInfoCallback listener = this.bleListener;
        if (listener == null) {
        } else {
            AppState.deviceCallbacks.remove(listener);
        }
    }

    public final MutableLiveData getStatusLive() {
        if (this.statusLive == null) {
            this.statusLive = new MutableLiveData();
            LinkedHashMap deviceMap = AppState.deviceMap;
            DeviceInfoCallback listener = this.bleListener;
            if (listener != null) {
                AppState.deviceCallbacks.add(listener);
            }
        }

        return this.statusLive;
    }

    public final MutableLiveData getConnectedLive() {
        if (this.connectedLive == null) {
            this.connectedLive = new MutableLiveData();
            ConnectionView keyListener = new ConnectionView(9, this);
            KeySettingModel repository = this.bleRepository;
            // The listener is set before queryKeySettings, so the answer to the query has
            // somewhere to go.
            repository.setListener(keyListener);
            repository.queryKeySettings();
        }
        return this.connectedLive;
    }
}
