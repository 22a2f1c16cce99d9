package p9;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.fragment.ConnectionView;
import app.permission.PermissionRequest;

/** Starts a permission request: the callback hears f(true) once every permission is granted. */
public final class r_2 {
    public static void a(Activity activity, List permissions, ya.a_2 interceptor, ConnectionView callback) {
        String[] names = (String[]) permissions.toArray(new String[0]);
        new PermissionRequest((FragmentActivity) activity, names).request((Runnable) () -> callback.f(true));
    }
}
