package fenveto;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.s0_2;

import app.device.AppState;
import app.device.MediaPlayHolder;
import app.device.RepositoryHolder;

import app.device2.DeviceFindListener;
import app.device2.EqModel;

import app.dispatch2.TaskDispatcher2;

import java.util.LinkedHashMap;

import product.ProductType;

/**
 * Picks its repository once, from the product current at construction.
 */
public class ScanViewModel extends s0_2 {
    public final DeviceFindListener repository;
    public final b0_2 messages = new b0_2();
    public b0_2 state;

    public ScanViewModel() {
        // Reading the static field initialises RepositoryHolder.
        LinkedHashMap deviceMap = RepositoryHolder.deviceMap;
        // A null product, or any type other than 2, takes the TaskDispatcher2 path.
        ProductType product = AppState.repository.getCurrentProduct();
        if (product != null && product.getType() == 2) {
            this.repository = new EqModel(1);
        } else {
            TaskDispatcher2 dispatcher = new TaskDispatcher2(17);
            // MediaPlayHolder is initialised only on that path.
            MediaPlayHolder.instance.init();
            this.repository = dispatcher;
        }
    }

    @Override
    public final void b() {
        // Releases whichever repository the constructor chose.
        this.repository.release();
    }
}
