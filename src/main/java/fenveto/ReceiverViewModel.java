/*
 * Feeds two LiveData from an EffectController picked by product type. Type 2 gets EqModel(0);
 * anything else, including no product, gets a v3_2 built with 6. getFirstLive adds a
 * DeviceInfoCallback(2, this) to AppState.deviceCallbacks. getSecondLive makes a ConnectionView(8,
 * this) the source's data listener and asks the source for data. sendCommand passes an EqPreset on
 * to the source, and onCleared calls the source's onScanStart and then takes the callback out of
 * the shared list.
 */
package fenveto;

import androidx.appcompat.widget.v3_2;
import androidx.lifecycle.MutableLiveData;

import com.talvelia.audio.data.CommonEqInfo;
import androidx.lifecycle.ViewModel;

import model.EqPreset;

import app.device.AppState;
import app.device.RepositoryHolder;

import app.device2.DeviceInfoCallback;
import app.device2.EffectController;
import app.device2.EqModel;

import app.fragment.ConnectionView;

import java.util.LinkedHashMap;

import product.ProductType;

public class ReceiverViewModel extends ViewModel {
    public final EffectController source;
    public MutableLiveData firstLive;
    public MutableLiveData<CommonEqInfo> secondLive;
    public final DeviceInfoCallback listener = new DeviceInfoCallback(2, this);

    public ReceiverViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = AppState.deviceMap;
        ProductType product = RepositoryHolder.repository.getCurrentProduct();
        if (product != null && product.getType() == 2) {
            this.source = new EqModel(0);
        } else {
            this.source = new v3_2(6);
        }
    }

    @Override
    public final void onCleared() {
        // The source is released before the listener leaves AppState.deviceCallbacks.
        this.source.onScanStart();
        LinkedHashMap deviceMap = AppState.deviceMap;
        DeviceInfoCallback listener = this.listener;
        if (listener == null) {
        } else {
            AppState.deviceCallbacks.remove(listener);
        }
    }

    public final MutableLiveData getFirstLive() {
        // The listener joins AppState.deviceCallbacks only on the first call, so it is added at
        // most once.
        if (this.firstLive == null) {
            this.firstLive = new MutableLiveData();
            LinkedHashMap deviceMap = AppState.deviceMap;
            DeviceInfoCallback listener = this.listener;
            if (listener != null) {
                AppState.deviceCallbacks.add(listener);
            }
        }

        return this.firstLive;
    }

    public final MutableLiveData<CommonEqInfo> getSecondLive() {
        if (this.secondLive == null) {
            this.secondLive = new MutableLiveData<>();
            ConnectionView dataListener = new ConnectionView(8, this);
            EffectController source = this.source;
            // The data listener is in place before requestData runs, so whatever the request
            // delivers through it has a receiver.
            source.setDataListener(dataListener);
            source.requestData();
        }
        return this.secondLive;
    }

    public final void sendCommand(EqPreset input) {
        // Only the source is told; no LiveData is updated here.
        this.source.setListener(input);
    }
}
