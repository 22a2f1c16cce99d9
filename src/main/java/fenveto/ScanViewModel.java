/*
 * Holds a DeviceFindListener picked by product type. Type 2 gets EqModel(1); anything else,
 * including no product, gets a TaskDispatcher2 built with 17. messages exists from construction
 * and state is left unset here. onCleared calls onScanStart on the chosen object.
 */
package fenveto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.AppState;
import app.device.MediaPlayHolder;
import app.device.RepositoryHolder;

import app.device2.DeviceFindListener;
import app.device2.EqModel;

import app.dispatch2.TaskDispatcher2;

import java.util.LinkedHashMap;

import product.ProductType;

public class ScanViewModel extends ViewModel {
    public final DeviceFindListener repository;
    public final MutableLiveData messages = new MutableLiveData();
    public MutableLiveData state;

    public ScanViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = AppState.deviceMap;
        ProductType product = RepositoryHolder.repository.getCurrentProduct();
        if (product != null && product.getType() == 2) {
            this.repository = new EqModel(1);
        } else {
            TaskDispatcher2 dispatcher = new TaskDispatcher2(17);
            // MediaPlayHolder is set up only on this branch, before the dispatcher is stored.
            MediaPlayHolder.instance.init();
            this.repository = dispatcher;
        }
    }

    @Override
    public final void onCleared() {
        this.repository.onScanStart();
    }
}
