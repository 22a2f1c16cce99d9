/*
 * Checks the permissions against the activity first and answers at once when all are held.
 * Otherwise it adds a headless Host fragment, which launches the system prompt from onCreate. When
 * the result comes back, Host reports it through deliver and then removes itself. request needs a
 * non-null activity, because both the check and the fragment transaction use it.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.login.PermissionResultCallback;
import java.util.Map;

/**
 * Asks the user for runtime permissions and tells the callback the outcome: a
 * PermissionResultCallback hears onGranted/onDenied, a Runnable runs once all are granted.
 */
public class PermissionRequest {
    public final FragmentActivity activity;
    public final String[] permissions;

    public PermissionRequest(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /** A request of the permissions with no screen yet (for the granted checks). */
    public static PermissionRequest of(String[] permissions) { return new PermissionRequest(null, permissions); }

    /**
     * Same as of.
     */
    public static PermissionRequest b(String[] permissions) { return of(permissions); }

    /**
     * The Runnable runs only if every permission ends up granted.
     */
    public void start(Runnable onGranted) { request(onGranted); }

    public void request(Object callback) {
        boolean granted = true;
        for (String p : permissions) {
            // The loop keeps checking the rest, but once one permission is denied, granted stays
            // false.
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            deliver(callback, true);
            return;
        }
        // The permissions and callback go into plain fields, not fragment arguments, so a Host the
        // system recreates has them null; onCreate then removes it.
        Host host = new Host();
        host.permissions = permissions;
        host.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(host, "permission_request").commitAllowingStateLoss();
    }

    /**
     * A Runnable hears only a grant, so on denial nothing runs; a callback of any other type is
     * ignored.
     */
    static void deliver(Object callback, boolean granted) {
        if (callback instanceof PermissionResultCallback) {
            if (granted) ((PermissionResultCallback) callback).onGranted(); else ((PermissionResultCallback) callback).onDenied();
        } else if (granted && callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }

    /** The headless fragment that asks the system and removes itself with the answer. */
    public static class Host extends Fragment {
        String[] permissions;
        Object callback;
        /**
         * Registering in a field initializer meets the androidx rule that a result launcher be
         * registered before the fragment is started.
         */
        final ActivityResultLauncher<String[]> launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            // An empty map counts as denied, as does any false entry; for example, {CAMERA=true,
            // LOCATION=false} gives false.
            boolean granted = !result.isEmpty() && !result.containsValue(Boolean.FALSE);
            deliver(callback, granted);
            // Uses commitAllowingStateLoss because the result can arrive after the activity has
            // saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
