package app.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.List;

/** Asks the user for runtime permissions on behalf of an activity. */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 0x5150;

    private PermissionHelper() {
    }

    /**
     * Requests the permissions; the activity receives the answer in onRequestPermissionsResult with
     * REQUEST_CODE. explain and result are the callbacks of the screen that asked.
     */
    public static void request(Activity activity, List<String> permissions, Object explain, Object result) {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE);
    }
}
