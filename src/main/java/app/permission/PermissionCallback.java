/*
 * Folds the granted and denied callbacks into one boolean method: onGranted passes true and
 * onDenied passes false.
 */
package app.permission;

import app.login.PermissionResultCallback;

/** A permission answer as one boolean. */
public interface PermissionCallback extends PermissionResultCallback {
    void onPermissionResult(boolean isGranted);

    @Override
    default void onGranted() {
        onPermissionResult(true);
    }

    @Override
    default void onDenied() {
        onPermissionResult(false);
    }
}
