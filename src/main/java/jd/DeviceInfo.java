/*
 * Reads device, locale, network, display and permission facts from a Context, each static call
 * standalone with no shared state; getLocaleInfo builds on getLocale, and where a fact cannot be
 * read several methods return null, defaults or false instead of throwing.
 */
package jd;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/** Facts about this device for the analytics device info. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getAndroidId(Context context) {
        // Settings.Secure.getString returns null when the setting has no value, so callers should
        // expect null.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The advertising id needs a vendor service this app does not ship: none. */
    public static String getOaid(Context context) {
        return null;
    }

    /** Apps cannot read the IMEI since Android 10: none. */
    public static String getImei(Context context) {
        return null;
    }

    public static Locale getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Falls back to the JVM default when the configuration carries no locale.
        return locale != null ? locale : Locale.getDefault();
    }

    /** {country, language}. */
    public static String[] getLocaleInfo(Context context) {
        Locale locale = getLocale(context);
        // For example, a US English locale gives {"US", "en"}; either part can be empty for a
        // locale without it.
        return new String[]{locale.getCountry(), locale.getLanguage()};
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getDisplayName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** {"Wi-Fi", "2G/3G" or "Unknown", the mobile subtype name or ""}. */
    public static String[] getNetworkAccess(Context context) {
        // Defaults stay when there is no ConnectivityManager, no active network, it is not
        // connected, or its type is neither Wi-Fi nor mobile.
        String[] result = {"Unknown", ""};
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                result[0] = "Wi-Fi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                result[0] = "2G/3G";
                // Subtype name such as LTE; any mobile type is labelled 2G/3G here whatever its
                // subtype.
                result[1] = info.getSubtypeName();
            }
        }
        return result;
    }

    public static boolean checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** {width, height} in pixels. */
    public static int[] getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the telephony service is unavailable.
        return manager != null ? manager.getNetworkOperatorName() : null;
    }

    /** Whether the system reports itself as HarmonyOS (com.huawei.system.BuildEx.getOsBrand()). */
    public static boolean isHarmonyOs(Context context) {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            // A missing class or method, or any invocation failure, lands in the catch and yields
            // false; brands other than "harmony" give false too.
            return "harmony".equals(buildEx.getMethod("getOsBrand").invoke(null));
        } catch (Exception e) {
            return false;
        }
    }
}
