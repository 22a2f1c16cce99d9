/*
 * Contract for querying and setting the function bound to each side's key actions, binding a
 * result view, and releasing resources.
 */
package app.device2;

import app.constant.DeviceSide2;
import app.constant.UiAction2;
import app.constant.UiFunction2;
import app.fragment.ConnectionView;

public interface KeySettingModel {
    void queryKeySettings();

    void release();

    void setKeySettings(DeviceSide2 deviceSide2, UiAction2 action, UiFunction2 functionType);

    void setListener(ConnectionView connectionView);
}
