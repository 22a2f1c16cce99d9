/*
 * Helpers for permission handling: a shared main-looper handler, copying a name array into a
 * mutable list, case-insensitive name lookup, and a snapshot of what the package manager reports
 * for this app's requested permissions, activities and services. d relies on e for each element. f
 * builds an f2.c_2 by filling its b, d, e and f members in one pass per source array.
 */
package p9;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Permission request helpers: a the main handler, b the list of names, d/e name matching, f what the manifest declares. */
public final class s_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static ArrayList b(String[] permissions) {
        // A null array yields an empty list rather than null, and copying into a new ArrayList
        // makes the result resizable, unlike Arrays.asList alone.
        return permissions == null ? new ArrayList() : new ArrayList(Arrays.asList(permissions));
    }

    public static boolean d(List permissions, String permission) {
        for (Object item : permissions) {
            if (e((String) item, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean e(String a, String b) {
        // A null a never matches, and equalsIgnoreCase returns false for a null b, so e(x, null)
        // is false too.
        return a != null && a.equalsIgnoreCase(b);
    }

    /** The manifest as the package manager reports it; null when the package can't be read. */
    public static f2.c_2 f(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            f2.c_2 manifest = new f2.c_2();
            // requestedPermissions is null when the manifest requests none, and the empty array
            // then keeps the loop at zero iterations.
            String[] names = info.requestedPermissions == null ? new String[0] : info.requestedPermissions;
            for (int i = 0; i < names.length; i++) {
                b_2 permission = new b_2();
                permission.a = names[i];
                // Each flag shares the index of its name, so names[2] gets
                // requestedPermissionsFlags[2]; when the flags array is missing, every entry gets
                // 0.
                permission.c = info.requestedPermissionsFlags == null ? 0 : info.requestedPermissionsFlags[i];
                manifest.b.add(permission);
            }
            manifest.d = new c7.d_2();
            // hasRequestedLegacyExternalStorage exists from API 29 on, and the version check comes
            // first so that && skips the call on older devices.
            manifest.d.a = Build.VERSION.SDK_INT >= 29 && info.applicationInfo.hasRequestedLegacyExternalStorage();
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    a_2 entry = new a_2();
                    // 0x400000 is ActivityInfo.FLAG_SUPPORTS_PICTURE_IN_PICTURE.
                    entry.a = (activity.flags & 0x400000) != 0;
                    manifest.e.add(entry);
                }
            }
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    c_2 entry = new c_2();
                    entry.a = service.name;
                    entry.b = service.permission;
                    manifest.f.add(entry);
                }
            }
            return manifest;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package could not be found, so callers get null instead of an
            // exception and must check for it.
            return null;
        }
    }
}
