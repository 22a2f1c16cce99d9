package app.bridge;

import android.content.SharedPreferences;
import app.dispatch2.TaskDispatcher;
import java.util.List;

/**
 * Merged under one name (R8): the caption formats handed to a video reader (a), and, from x(),
 * the app preferences (J puts a string, K removes a key).
 */
public class n0 {
    public final Object a;

    public n0(List formats) {
        this.a = formats;
    }

    private n0(TaskDispatcher prefs) {
        this.a = prefs;
    }

    /** The app preferences (file app_shared_preferences). */
    public static n0 x() {
        return new n0(TaskDispatcher.getInstance());
    }

    public void J(String key, String value) {
        ((TaskDispatcher) a).putString(key, value);
    }

    public void K(String key) {
        ((SharedPreferences.Editor) ((TaskDispatcher) a).secondary).remove(key).apply();
    }
}
