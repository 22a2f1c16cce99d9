package device;

import android.view.View;
import app.events.HolderRef;
import java.util.List;

/** Merged callback (R8): timed cue lookup, window insets, a priority, and a measured value. */
public interface DeviceListener {
    int getIndex(long time);

    long getOffset(int index);

    List getItems(long time);

    int getPriority();

    HolderRef onApplyWindowInsets(View view, HolderRef insets);

    void onResult(double value);
}
