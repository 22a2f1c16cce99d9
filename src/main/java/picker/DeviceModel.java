package picker;

import java.util.ArrayList;

/** Receives the picked media once all their paths are resolved. */
public interface DeviceModel {
    void onResultEvent(ArrayList result);
}
