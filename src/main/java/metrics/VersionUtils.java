package metrics;

import android.content.Context;
import android.os.Build;

/** Version-string and screen-size helpers. */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** True when the version is dot-separated numbers, e.g. "1.0.12". */
    public static boolean isValidVersion(String version) {
        return version != null && version.matches("\\d+(\\.\\d+)*");
    }

    public static boolean isValid(String version) {
        return isValidVersion(version);
    }

    /** Compares dot-separated version numbers part by part; a missing part counts as 0. */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length ? Long.parseLong(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    public static int compare(String a, String b) {
        return compareVersions(a, b);
    }

    /** Android 10 or later (scoped storage). */
    public static boolean isNewSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
