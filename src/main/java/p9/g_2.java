/*
 * Collects the permission names a request may use, the Android level each one arrived with, and a
 * check that a permission is declared in the manifest. e maps a name to its level through a string
 * switch. a walks the parsed uses-permission entries and throws when the permission is absent or
 * its maxSdkVersion is below a required level. i, j and k test the running device's level. The
 * static fields b and c are shared by all callers and are not set here.
 */
package p9;

import android.os.Build;

import java.util.List;

/**
 * The permissions a request may name (its String constants) and the request settings: b the
 * interceptor, c whether the app is debuggable (the checks then throw on a misuse).
 */
public final class g_2 {
    public static ya.a_2 b;
    /**
     * Boxed, so it stays null until something assigns it.
     */
    public static Boolean c;

    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final String SCHEDULE_EXACT_ALARM = "android.permission.SCHEDULE_EXACT_ALARM";
    public static final String PICTURE_IN_PICTURE = "android.permission.PICTURE_IN_PICTURE";
    public static final String BIND_NOTIFICATION_LISTENER_SERVICE = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE";
    public static final String BIND_VPN_SERVICE = "android.permission.BIND_VPN_SERVICE";
    public static final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String ACCESS_MEDIA_LOCATION = "android.permission.ACCESS_MEDIA_LOCATION";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    public static final String NEARBY_WIFI_DEVICES = "android.permission.NEARBY_WIFI_DEVICES";
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static final String BODY_SENSORS_BACKGROUND = "android.permission.BODY_SENSORS_BACKGROUND";
    public static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    public static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static final String SEND_SMS = "android.permission.SEND_SMS";
    public static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String READ_SMS = "android.permission.READ_SMS";
    /**
     * Unlike the rest, this name is outside the android.permission namespace.
     */
    public static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";

    /** Android 10 and up. */
    public static boolean i() {
        // These compare the device's own level, SDK_INT, not the app's targetSdkVersion.
        return Build.VERSION.SDK_INT >= 29;
    }

    /** Android 11 and up. */
    public static boolean j() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** Android 13 and up. */
    public static boolean k() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /** The Android level (and so the least targetSdkVersion) a permission came with. */
    public static int e(String permission) {
        // A String switch compares by equals, so a null permission throws NullPointerException.
        switch (permission) {
            case READ_MEDIA_VISUAL_USER_SELECTED:
                // READ_MEDIA_VISUAL_USER_SELECTED is the only name at 34; for example
                // e(READ_MEDIA_IMAGES) gives 33 and e(BLUETOOTH_SCAN) gives 31.
                return 34;
            case POST_NOTIFICATIONS: case NEARBY_WIFI_DEVICES: case BODY_SENSORS_BACKGROUND:
            case READ_MEDIA_IMAGES: case READ_MEDIA_VIDEO: case READ_MEDIA_AUDIO:
                return 33;
            case BLUETOOTH_SCAN: case BLUETOOTH_CONNECT: case BLUETOOTH_ADVERTISE: case SCHEDULE_EXACT_ALARM:
                return 31;
            // MANAGE_EXTERNAL_STORAGE alone maps to 30, the same level j() tests.
            case MANAGE_EXTERNAL_STORAGE:
                return 30;
            case ACCESS_BACKGROUND_LOCATION: case ACTIVITY_RECOGNITION: case ACCESS_MEDIA_LOCATION:
                return 29;
            case ANSWER_PHONE_CALLS: case READ_PHONE_NUMBERS: case PICTURE_IN_PICTURE: case REQUEST_INSTALL_PACKAGES:
                return 26;
            default:
                // Every name not listed, CAMERA or an unknown string alike, gets 23, the level
                // that introduced runtime permissions.
                return 23;
        }
    }

    /**
     * The permission must be among the manifest's uses-permissions (b_2 entries), usable up to
     * maxSdkVersion at least minMaxSdk.
     */
    public static void a(List manifestPermissions, String permission, int minMaxSdk) {
        // The list holds b_2 entries; an element of another type fails the cast with
        // ClassCastException.
        for (Object item : manifestPermissions) {
            b_2 entry = (b_2) item;
            // Matching is left to s_2.e on the declared name and the requested one.
            if (s_2.e(entry.a, permission)) {
                // An entry whose b kept its default Integer.MAX_VALUE passes any minimum; one with
                // b = 28 fails a minMaxSdk of 29 with IllegalArgumentException.
                if (entry.b < minMaxSdk) {
                    // The message names the permission, the declared maxSdkVersion and the
                    // required minimum, so the manifest entry can be corrected.
                    throw new IllegalArgumentException("The AndroidManifest.xml file <uses-permission android:name=\"" + permission
                            + "\" android:maxSdkVersion=\"" + entry.b + "\" /> does not meet the requirements, the minimum requirement for maxSdkVersion is " + minMaxSdk);
                }
                // Only the first matching entry is judged; later duplicates are never looked at.
                return;
            }
        }
        // Reached when no entry matches, including for an empty list.
        throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" />");
    }
}
