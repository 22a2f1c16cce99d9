package fenveto;

import androidx.appcompat.widget.v3_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.s0_2;

import bean.EqPreset;

import app.device.AppState;
import app.device.RepositoryHolder;

import app.device2.DeviceInfoCallback;
import app.device2.EffectController;
import app.device2.EqModel;

import app.fragment.ConnectionView;

import java.util.LinkedHashMap;

import product.ProductType;

/**
 * Combines a per-product effect source with a repository listener added on demand.
 */
public class ReceiverViewModel extends s0_2 {
    public final EffectController source;
    public b0_2 firstLive;
    public b0_2 secondLive;
    public final DeviceInfoCallback listener = new DeviceInfoCallback(2, this);

    public ReceiverViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = RepositoryHolder.deviceMap;
        ProductType product = AppState.repository.getCurrentProduct();
        // Type 2 uses EqModel; a null product or any other type uses the alternative source.
        if (product != null && product.getType() == 2) {
            this.source = new EqModel(0);
        } else {
            this.source = new v3_2(6);
        }
    }

    @Override
    public final void b() {
        // The source is released before the listener leaves RepositoryHolder.listeners.
        this.source.release();
        LinkedHashMap deviceMap = RepositoryHolder.deviceMap;
        DeviceInfoCallback listener = this.listener;
        if (listener == null) {
        } else {
            RepositoryHolder.listeners.remove(listener);
        }
    }

    public final b0_2 sendCommand() {
        // The listener joins RepositoryHolder.listeners only on the first call, so it is added at
        // most once.
        if (this.firstLive == null) {
            this.firstLive = new b0_2();
            LinkedHashMap deviceMap = RepositoryHolder.deviceMap;
            DeviceInfoCallback listener = this.listener;
            if (listener != null) {
                RepositoryHolder.listeners.add(listener);
            }
        }

        return this.firstLive;
    }

    public final b0_2 getSecondLive() {
        if (this.secondLive == null) {
            this.secondLive = new b0_2();
            // The data listener is set before requestData so that anything the request delivers
            // has a receiver.
            ConnectionView dataListener = new ConnectionView(8, this);
            EffectController source = this.source;
            source.setDataListener(dataListener);
            source.requestData();
        }
        return this.secondLive;
    }

    /**
     * Hands the preset straight to the source.
     */
    public final void firstLive(EqPreset input) {
        this.source.setListener(input);
    }
}
