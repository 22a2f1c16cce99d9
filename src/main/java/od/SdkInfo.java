package od;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import dd.IdStore;

/**
 * The analytics settings of this app: app key and channel from the manifest meta-data
 * (ANALYTICS_APPKEY, ANALYTICS_CHANNEL), the ids the analytics service issued (kept in IdStore),
 * and the app version.
 */
public final class SdkInfo {
    /** The device's Android level (what the media player's steps read). */
    public static final int version = android.os.Build.VERSION.SDK_INT;

    private SdkInfo() {
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data != null ? data.getString(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppKey(Context context) {
        return metaData(context, "ANALYTICS_APPKEY");
    }

    public static String getChannel(Context context) {
        return metaData(context, "ANALYTICS_CHANNEL");
    }

    public static String getZid(Context context) {
        return IdStore.getString(context, "zid", null);
    }

    public static String getDeviceToken(Context context) {
        return IdStore.getString(context, "device_token", null);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
