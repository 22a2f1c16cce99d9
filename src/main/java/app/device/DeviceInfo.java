package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about the app on this phone: getVersion is the app's version name ("" when unknown). */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
