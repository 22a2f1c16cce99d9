/*
 * Immutable record of one key setting: the side, the action and the function it maps to.
 */
package com.talvelia.audio.data;

import app.constant.DeviceSide2;
import app.constant.UiAction2;
import app.constant.UiFunction2;

public class KeySettingsData {

    private final DeviceSide2 deviceSide;
    private final UiAction2 uiAction;
    private final UiFunction2 uiFunction;

    /**
     * The fields are final and set only here. No argument is checked for null, so each getter
     * returns exactly what was passed.
     */
    public KeySettingsData(DeviceSide2 deviceSide, UiAction2 uiAction, UiFunction2 uiFunction) {
        this.deviceSide = deviceSide;
        this.uiAction = uiAction;
        this.uiFunction = uiFunction;
    }

    public DeviceSide2 getDeviceSide() {
        return deviceSide;
    }

    public UiAction2 getUiAction() {
        return uiAction;
    }

    public UiFunction2 getUiFunction() {
        return uiFunction;
    }
}
