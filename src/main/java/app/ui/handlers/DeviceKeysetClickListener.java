package app.ui.handlers;

import android.view.View;

import com.talvelia.audio.ui.DeviceKeysetActivity;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceSide;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiAction;

// Routes taps on the key layout screen to side selection, the gesture pickers, or back navigation.
public final class DeviceKeysetClickListener implements View.OnClickListener {

    // Discriminates which tap action this listener executes.
    public final int action;
    // Backing activity whose picker or navigation is triggered.
    public final DeviceKeysetActivity activity;

    // Stores the activity and action discriminator so onClick can dispatch the right handler.
    public DeviceKeysetClickListener(DeviceKeysetActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    // Dispatches view clicks on the key map screen to side selection, gesture pickers, or back navigation.
    public final void onClick(View v) {
        // Any action code above 5 opens the long-press picker.
        switch (action) {
            case 0: {
                // Closes the screen.
                int defaultFnIndex = DeviceKeysetActivity.DEFAULT_FUNCTION_INDEX;
                activity.finish();
                return;
            }
            case 1: {
                // Selects the left side.
                int defaultFnIndex = DeviceKeysetActivity.DEFAULT_FUNCTION_INDEX;
                activity.selectSide(DeviceSide.LEFT);
                return;
            }
            case 2: {
                // Selects the right side.
                int defaultFnIndex = DeviceKeysetActivity.DEFAULT_FUNCTION_INDEX;
                activity.selectSide(DeviceSide.RIGHT);
                return;
            }
            case 3: {
                int index = DeviceKeysetActivity.DEFAULT_FUNCTION_INDEX;
                // Opens the function picker for the single-click gesture.
                activity.showFunctionPicker(UiAction.CLICK);
                return;
            }
            case 4: {
                int index = DeviceKeysetActivity.DEFAULT_FUNCTION_INDEX;
                // Opens the function picker for the double-click gesture.
                activity.showFunctionPicker(UiAction.DOUBLE_CLICK);
                return;
            }
            case 5: {
                // Opens the function picker for the triple-hit gesture.
                int index = DeviceKeysetActivity.DEFAULT_FUNCTION_INDEX;
                activity.showFunctionPicker(UiAction.TRIPLE_CLICK);
                return;
            }
            default: {
                // Opens the function picker for the long-press gesture.
                int index = DeviceKeysetActivity.DEFAULT_FUNCTION_INDEX;
                activity.showFunctionPicker(UiAction.LONG_CLICK);
                return;
            }
        }
    }
}
