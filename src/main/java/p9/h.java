/*
 * Checks a list of permission names against the app's current grants, and for the
 * notification-service name asks whether notifications are enabled instead of running a permission
 * check.
 */
package p9;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/** Permission state: b tells whether every permission of the list is granted. */
public final class h {
    public static boolean b(Context context, List permissions) {
        for (Object item : permissions) {
            String permission = (String) item;
            // The match is case-insensitive through s_2.e, so a differently cased name still takes
            // this branch.
            if (s_2.e(permission, "android.permission.NOTIFICATION_SERVICE")) {
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty list reaches here at once, so it counts as fully granted.
        return true;
    }
}
