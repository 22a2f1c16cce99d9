package p9;

import android.content.pm.PackageInfo;

/** A uses-permission of the manifest: a name, b maxSdkVersion, c flags (d = neverForLocation). */
public class b_2 {
    public static final int d = PackageInfo.REQUESTED_PERMISSION_NEVER_FOR_LOCATION;
    public String a;
    public int b = Integer.MAX_VALUE;
    public int c;
}
