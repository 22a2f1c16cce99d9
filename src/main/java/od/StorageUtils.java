package od;

import android.content.Context;

/** The analytics SDK's stored values (file umeng_common). */
public class StorageUtils {
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("umeng_common", Context.MODE_PRIVATE).getString(key, null);
    }
}
