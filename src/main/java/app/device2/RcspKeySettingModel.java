/*
 * Handles key settings through a library controller singleton rather than framed commands. Queries
 * ask for settings info of type 4, and changes send one key setting at a time; each call passes a
 * callback object that receives the answer. No thread is owned here, so release has nothing to do.
 */
package app.device2;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import callback.DismissCallback;
import app.constant.DeviceSide2;
import app.constant.UiAction2;
import app.constant.UiFunction2;
import app.fragment.ConnectionView;
import util.Logger2;
import app.net.MultiCallback;

import java.util.ArrayList;

public final class RcspKeySettingModel implements KeySettingModel {
    public final RCSPController controller = RCSPController.getInstance();
    public ConnectionView listener;

    @Override
    public final void setListener(ConnectionView view) {
        this.listener = view;
    }

    @Override
    public final void queryKeySettings() {
        RCSPController c = this.controller;
        c.getDeviceSettingsInfo(c.getUsingDevice(), 4, new DismissCallback(18, this));
    }

    @Override
    public final void setKeySettings(DeviceSide2 deviceSide2, UiAction2 action, UiFunction2 uiFunction2) {
        ArrayList<ADVInfoResponse.KeySettings> ui = new ArrayList<>();
        ADVInfoResponse.KeySettings keySettings = new ADVInfoResponse.KeySettings();
        keySettings.setKeyNum(deviceSide2.code);
        // Uses each enum's code field directly, so a null side, action or function throws
        // NullPointerException.
        keySettings.setAction(action.code);
        keySettings.setFunction(uiFunction2.code);
        ui.add(keySettings);
        Logger2.log("KeySettingModelImpl", "setUI = " + ui);
        RCSPController.getInstance().configKeySettings(this.controller.getUsingDevice(), ui, new MultiCallback(13, this));
    }

    @Override
    public final void release() {
    }
}
