package app.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.login.PermissionResultCallback;

/**
 * The screen that asks for permissions through LoginManager.requestPermissions: its activity, the
 * permissions asked for, and the callback that the result of request 10086 goes to.
 */
public class DeviceModel extends Fragment {
    public PermissionResultCallback permissionCallback;
    public String[] permissions;

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }
}
