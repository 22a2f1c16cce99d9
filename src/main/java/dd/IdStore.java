package dd;

import android.content.Context;

/** Ids kept for the analytics device info, in the app's "id_store" preferences. */
public final class IdStore {
    private IdStore() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("id_store", Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
