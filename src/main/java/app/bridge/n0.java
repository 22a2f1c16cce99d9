package app.bridge;

import java.util.List;

/**
 * Merged under one name (R8): the caption formats handed to a video reader (a), and, from x(),
 * the AI module's preferences (CallbackAdapter.getInstance(): J puts a string, K removes a key).
 */
public class n0 {
    public final Object a;

    public n0(List formats) {
        this.a = formats;
    }

    private n0(CallbackAdapter prefs) {
        this.a = prefs;
    }

    /** The AI module's preferences (file shared_preferences_ai). */
    public static n0 x() {
        return new n0(CallbackAdapter.getInstance());
    }

    public void J(String key, String value) {
        ((CallbackAdapter) a).putString2(key, value);
    }

    public void K(String key) {
        ((CallbackAdapter) a).removeKey(key);
    }
}
