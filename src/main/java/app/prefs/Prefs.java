package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The analytics SDK's own preferences file. */
public class Prefs {
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
    }
}
