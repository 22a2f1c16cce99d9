/*
 * Tells whether a context holds permissions, either one at a time or all of a PermissionRequest's.
 * isGranted stops at the first permission not granted, and a request with no permissions counts as
 * granted.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Checks whether permissions are granted. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** True when every permission of the request is granted. */
    public static boolean isGranted(Context context, PermissionRequest request) {
        for (String permission : request.permissions) {
            if (checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the same answer as isGranted.
     */
    public static boolean b(Context context, PermissionRequest request) {
        return isGranted(context, request);
    }
}
