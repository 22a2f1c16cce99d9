/*
 * Answers the key-function picker by turning its choice into a key setting on the earbuds. The
 * list the picker showed is kept so that the picked position can index it. The picked function,
 * the gesture and the side are each converted from the gaia client's types into the app's own
 * constants, and the three are then handed to the view model's BLE repository in one call.
 */
package androidx.fragment.app;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceSide;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiAction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiFunction;
import com.talvelia.audio.ui.DeviceKeysetActivity;

import java.util.List;

import app.constant.DeviceSide2;
import app.constant.UiAction2;
import app.constant.UiFunction2;
import app.dialog.ResultListener;

/**
 * R8-merged app class (placed in a library package): the answer of the key-function picker.
 * The picked function is written to the earbuds for the side and gesture the picker was opened
 * for, in the earbuds' own codes.
 */
public final class c_2 implements ResultListener {
    public final DeviceKeysetActivity activity;
    public final List<UiFunction> functions;
    public final DeviceSide side;
    public final UiAction gesture;

    public c_2(DeviceKeysetActivity activity, List<UiFunction> functions, DeviceSide side, UiAction gesture) {
        this.activity = activity;
        this.functions = functions;
        this.side = side;
        this.gesture = gesture;
    }

    @Override
    public void onResult(int position, String value) {
        // A position outside the list, such as -1 when nothing was picked, sends nothing.
        if (position < 0 || position >= functions.size()) {
            return;
        }
        UiFunction picked = functions.get(position);
        // NONE is sent when no UiFunction2 wraps the picked function, and the first match wins.
        UiFunction2 function = UiFunction2.NONE;
        for (UiFunction2 candidate : UiFunction2.values()) {
            if (candidate.uiFunction == picked) {
                function = candidate;
                break;
            }
        }
        UiAction2 action;
        switch (gesture) {
            case DOUBLE_CLICK:
                action = UiAction2.DOUBLE_CLICK;
                break;
            case TRIPLE_CLICK:
                // A triple click is sent as TRIPLE_HIT, and every other gesture, single click
                // included, falls back to CLICK.
                action = UiAction2.TRIPLE_HIT;
                break;
            case LONG_CLICK:
                action = UiAction2.LONG_PRESS;
                break;
            default:
                action = UiAction2.CLICK;
                break;
        }
        // Anything but RIGHT, null included, is written as the left side.
        DeviceSide2 side2 = side == DeviceSide.RIGHT ? DeviceSide2.RIGHT : DeviceSide2.LEFT;
        activity.viewModel.bleRepository.setKeySettings(side2, action, function);
    }
}
