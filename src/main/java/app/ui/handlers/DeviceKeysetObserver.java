package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.talvelia.audio.data.UiInfo;
import com.talvelia.audio.ui.DeviceKeysetActivity;

// Observes the key editor's LiveData and updates the screen.
public final class DeviceKeysetObserver implements Observer {

    // Discriminates which update branch this observer executes.
    public final int action;
    // Backing activity whose label or finish state is updated upon notification.
    public final DeviceKeysetActivity activity;

    // Stores the activity and action discriminator so onChanged can dispatch the right handler.
    public DeviceKeysetObserver(DeviceKeysetActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    // Updates the key labels or closes the screen.
    public final void onChanged(Object obj) {
        // Action 0 expects a UiInfo and any other action expects a Boolean.
        switch (action) {
            case 0: {
                // Refreshes the current side's action labels from the latest mapping snapshot.
                int defaultFnIndex = DeviceKeysetActivity.DEFAULT_FUNCTION_INDEX;
                activity.refreshFunctionTexts((UiInfo) obj);
                return;
            }
            default: {
                // Closes the screen when the observed flag turns false.
                Boolean connected = (Boolean) obj;
                int defaultFnIndex = DeviceKeysetActivity.DEFAULT_FUNCTION_INDEX;
                // Only a false value closes the screen; true leaves it open.
                if (!connected) {
                    activity.finish();
                    return;
                }
                return;
            }
        }
    }
}
