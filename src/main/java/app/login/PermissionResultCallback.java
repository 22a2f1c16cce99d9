/*
 * Two-outcome callback for permission requests; requestPermissions calls onGranted directly when
 * nothing is missing.
 */
package app.login;

public interface PermissionResultCallback {
    void onDenied();

    void onGranted();
}
