/*
 * Supplies OTA progress to screens through a backend picked by product type. Type 2 gets a
 * QcSppOtaModel; anything else, including no product, gets a BindCallback built with 10.
 * getProgressLive creates progressLive on its first call and installs a ConnectionView(10, this)
 * as the backend's listener. onCleared releases the backend.
 */
package fenveto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.AppState;
import app.device.RepositoryHolder;

import app.device2.DeviceCallbacks;
import app.device2.QcSppOtaModel;

import app.dispatch2.BindCallback;

import app.fragment.ConnectionView;

import java.util.LinkedHashMap;

import product.ProductType;

public class OtaViewModel extends ViewModel {
    public final DeviceCallbacks otaRepository;
    public MutableLiveData progressLive;
    public MutableLiveData resultLive;

    public boolean registered;

    public OtaViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = AppState.deviceMap;
        ProductType product = RepositoryHolder.repository.getCurrentProduct();
        if (product != null && product.getType() == 2) {
            this.otaRepository = new QcSppOtaModel();
        } else {
            this.otaRepository = new BindCallback(10);
        }
    }

    @Override
    public final void onCleared() {
        this.otaRepository.release();
    }

    public final MutableLiveData getProgressLive() {
        if (this.progressLive == null) {
            this.progressLive = new MutableLiveData();
            // Together with the null check above, registered keeps this view model from giving the
            // backend a second listener.
            if (!this.registered) {
                this.registered = true;
                ConnectionView listener = new ConnectionView(10, this);
                this.otaRepository.setListener(listener);
            }
        }

        return this.progressLive;
    }
}
