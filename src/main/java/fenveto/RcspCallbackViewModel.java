/*
 * Undoes a v3_2 helper's registrations when the view model is cleared. The helper is built once,
 * with 5, together with the view model. onCleared passes values the helper holds, cast to the type
 * each call takes, to SettingsHolder.removeListener, AppState.deviceCallbacks.remove and the
 * RCSPController's removeBTRcspEventCallback.
 */
package fenveto;

import app.device.AppState;
import androidx.appcompat.widget.v3_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.device.ConnectionState2;
import app.device.RepositoryHolder;
import app.device.SettingsHolder;

import app.device2.DeviceEventCallback;
import app.device2.DeviceEventHandler;
import app.device2.DeviceInfoCallback;

import java.util.LinkedHashMap;
import java.util.UUID;

public class RcspCallbackViewModel extends ViewModel {
    public final v3_2 helper = new v3_2(5);
    public MutableLiveData liveData;

    @Override
    public final void onCleared() {
        v3_2 helper = this.helper;
        // Reading the static field initialises ConnectionState2.
        UUID uuid = ConnectionState2.uuid;
        SettingsHolder.instance.removeListener((DeviceEventHandler) helper.g);
        LinkedHashMap deviceMap = AppState.deviceMap;
        DeviceInfoCallback infoCallback = (DeviceInfoCallback) helper.e;
        // The deviceCallbacks removal is skipped when the helper holds no info callback.
        if (infoCallback != null) {
            AppState.deviceCallbacks.remove(infoCallback);
        }
        ((RCSPController) helper.a).removeBTRcspEventCallback((DeviceEventCallback) helper.f);
    }
}
