/*
 * Relays DeviceListener events to one target chosen by type. For type 0 the target is a v3_2,
 * whose ConnectionView in b is refreshed with the device list. For type 1 it is a DeviceModelImpl,
 * which gets the names of added devices. For type 2 it is a ReceiverViewModel, and for any other
 * type a StateViewModel; these two get the connect state of the current device. Each callback
 * casts target according to type, so the two must match.
 */
package app.device2;

import androidx.appcompat.widget.v3_2;

import app.device.AppState;
import app.device.DeviceListener;
import app.device.RepositoryHolder;
import app.fragment.ConnectionView;

import com.talvelia.audio.data.DeviceInfo;

import fenveto.LiveDataDispatcher;
import fenveto.ReceiverViewModel;
import fenveto.StateViewModel;

import java.util.ArrayList;

public final class DeviceInfoCallback implements DeviceListener {
    public final int    type;
    public final Object target;
    
    public DeviceInfoCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    
    private void handleDevice(DeviceInfo deviceInfo) {
    }
    
    private void handleInfo(DeviceInfo deviceInfo) {
    }
    
    private void handleList(ArrayList devices) {
    }
    
    private void handleListRefresh(ArrayList devices) {
    }
    
    private void handleListUpdate(ArrayList devices) {
    }
    
    private void handleStatus(DeviceInfo deviceInfo, int status) {
    }
    
    @Override
    public final void onDeviceAdded(DeviceInfo deviceInfo) {
        // On an add, type 0 redraws from AppState.getDeviceList() rather than from the single
        // device, and type 1 dispatches only the new device's name to deviceNameListener, if one
        // is set. Other types ignore adds.
        switch (type) {
            case 0:
                ConnectionView fragment = (ConnectionView) ((v3_2) target).b;
                if (fragment != null) {
                    fragment.updateDevices(AppState.getDeviceList());
                }
                return;
            case 1:
                DeviceModelImpl deviceModel = (DeviceModelImpl) target;
                String name = deviceInfo.getDeviceName();
                LiveDataDispatcher liveData = deviceModel.deviceNameListener;
                if (liveData != null) {
                    liveData.dispatch(name);
                }
                return;
        }
    }
    
    @Override
    public final void onDeviceListChanged(ArrayList devices) {
        // Only type 0 reacts, handing the given list straight to the view when b is set.
        switch (type) {
            case 0:
                ConnectionView fragment = (ConnectionView) ((v3_2) target).b;
                if (fragment != null) {
                    fragment.updateDevices(devices);
                }
                return;
            default:
                return;
        }
    }
    
    @Override
    public final void onDeviceStateChanged(DeviceInfo deviceInfo, int status) {
        // Type 1 ignores state changes.
        switch (type) {
            case 0:
                ConnectionView fragment = (ConnectionView) ((v3_2) target).b;
                if (fragment != null) {
                    fragment.updateDevices(AppState.getDeviceList());
                }
                return;
            case 1:
                break;
            case 2:
                ReceiverViewModel viewModel = (ReceiverViewModel) target;
                // Only the device matching currentMac counts. Status 2 posts true and status 0
                // posts false; other statuses post nothing, and a null currentMac matches no
                // device. Types 3 and above follow the same rule on statusLive.
                if(deviceInfo.getMac().equals(RepositoryHolder.repository.currentMac)) {
                    if(status == 2)
                        viewModel.getFirstLive().postValue(Boolean.TRUE);
                    else if(status == 0)
                        viewModel.getFirstLive().postValue(Boolean.FALSE);
                }
                return;
            default:
                StateViewModel model = (StateViewModel) target;
                if(deviceInfo.getMac().equals(RepositoryHolder.repository.currentMac)) {
                    if(status == 2)
                        model.getStatusLive().postValue(Boolean.TRUE);
                    else if(status == 0)
                        model.getStatusLive().postValue(Boolean.FALSE);
                }
        }
    }
}
