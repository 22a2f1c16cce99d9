package fenveto;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.s0_2;

import bean.DeviceSide2;

import app.device.AppState;
import app.device.RepositoryHolder;

import app.device2.DeviceInfoCallback;
import app.device2.KeySettingModel;
import app.device2.QcKeySettingModel;
import app.device2.RcspKeySettingModel;

import app.fragment.ConnectionView;

import java.util.LinkedHashMap;

import product.ProductType;

/**
 * Key settings per product, plus a repository listener added only when status is first requested.
 */
public class StateViewModel extends s0_2 {
    public DeviceSide2 bleInfo;
    public b0_2 statusLive;

    public b0_2 connectedLive;
    public final DeviceInfoCallback bleListener = new DeviceInfoCallback(3, this);
    public final KeySettingModel bleRepository;

    public StateViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = RepositoryHolder.deviceMap;
        ProductType product = AppState.repository.getCurrentProduct();
        // Type 2 uses the QC model; a null product or any other type uses the RCSP model.
        if (product != null && product.getType() == 2) {
            this.bleRepository = new QcKeySettingModel();
        } else {
            this.bleRepository = new RcspKeySettingModel();
        }
    }

    @Override
    public final void b() {
        // The key model is released before the listener is removed from
        // RepositoryHolder.listeners.
        this.bleRepository.release();
        LinkedHashMap deviceMap = RepositoryHolder.deviceMap;
        DeviceInfoCallback listener = this.bleListener;
        if (listener == null) {
        } else {
            RepositoryHolder.listeners.remove(listener);
        }
    }

    public final b0_2 getStatusLive() {
        // Only the first call adds the listener, so repeated calls cannot register it twice.
        if (this.statusLive == null) {
            this.statusLive = new b0_2();
            LinkedHashMap deviceMap = RepositoryHolder.deviceMap;
            DeviceInfoCallback listener = this.bleListener;
            if (listener != null) {
                RepositoryHolder.listeners.add(listener);
            }
        }

        return this.statusLive;
    }

    public final b0_2 getConnectedLive() {
        if (this.connectedLive == null) {
            this.connectedLive = new b0_2();
            // setListener runs before queryKeySettings so that the query's answer reaches the
            // listener.
            ConnectionView keyListener = new ConnectionView(9, this);
            KeySettingModel repository = this.bleRepository;
            repository.setListener(keyListener);
            repository.queryKeySettings();
        }
        return this.connectedLive;
    }
}
