package app.dispatch4;

import android.widget.TextView;

import java.util.LinkedHashMap;

import app.bindings.ItemDeviceAuthBinding;
import util.Logger2;

/**
 * A camera's state as the camera worker steps read it (R8 name): the item view it reports on
 * (binding) and its use cases by name (helper). parse gives the value the item's text stands for.
 */
public class LoadingDialog {
    public ItemDeviceAuthBinding binding;
    public final Helper helper = new Helper();

    /** The text of the item's first view. */
    public static String readText(ItemDeviceAuthBinding binding) {
        return binding.firstView instanceof TextView ? ((TextView) binding.firstView).getText().toString() : "";
    }

    public void log(String message, Throwable t) {
        Logger2.debug("Camera", t == null ? message : message + " " + t);
    }

    /** Re-reads the state after the use cases changed (nothing else depends on it here). */
    public void updateState() {
    }

    public static class Helper {
        public final LinkedHashMap useCases = new LinkedHashMap();

        public Object parse(String text) {
            return text;
        }
    }
}
