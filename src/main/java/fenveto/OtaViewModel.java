package fenveto;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.s0_2;

import app.device.AppState;
import app.device.RepositoryHolder;

import app.device2.DeviceCallbacks;
import app.device2.QcSppOtaModel;

import app.dispatch2.BindCallback;

import app.fragment.ConnectionView;

import java.util.LinkedHashMap;

import product.ProductType;

/**
 * Tracks OTA progress through a repository chosen by product at construction.
 */
public class OtaViewModel extends s0_2 {
    public final DeviceCallbacks otaRepository;
    public b0_2 progressLive;
    public b0_2 resultLive;

    public boolean registered;

    public OtaViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = RepositoryHolder.deviceMap;
        ProductType product = AppState.repository.getCurrentProduct();
        // A null product or any type other than 2 selects BindCallback.
        if (product != null && product.getType() == 2) {
            this.otaRepository = new QcSppOtaModel();
        } else {
            this.otaRepository = new BindCallback(10);
        }
    }

    @Override
    public final void b() {
        // Releases the repository chosen in the constructor.
        this.otaRepository.release();
    }

    public final b0_2 getProgressLive() {
        if (this.progressLive == null) {
            this.progressLive = new b0_2();
            // registered keeps setListener to a single call for this view model's lifetime.
            if (!this.registered) {
                this.registered = true;
                ConnectionView listener = new ConnectionView(10, this);
                this.otaRepository.setListener(listener);
            }
        }

        return this.progressLive;
    }
}
