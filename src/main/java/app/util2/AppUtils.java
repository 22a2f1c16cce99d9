/*
 * Static helpers for argument and range checks, debug-only logging, little-endian byte writing,
 * permission checks and requests, resource lookups, and coordinate conversion between WGS84, GCJ02
 * and BD09. The conversion helpers (getBaseOffset, wgs84ToGcj02, transformLat, transformLng) feed
 * openMapApp, which picks one coordinate set per target map package, builds a view URI and
 * launches it. The abstract members describe an all-caps text transformation contract and share no
 * state with the static helpers. Permission helpers treat the notification permission specially
 * below API 33 so callers can use one code path on every API level.
 */
package app.util2;

import app.bridge.DispatchHandler;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import app.config.DebugConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.dispatch4.LoginTypeUtil;
import app.core.AppContext;
import util.Logger2;
import app.util.StringUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.talvelia.audio.R;
import com.selviro.ai.data.SimpleLocation;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Executor;

public abstract class AppUtils {

    public static volatile SharedState instance;

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setAllCapsEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);

    public abstract InputFilter[] wrapInputFilters(InputFilter[] inputFilterArr);

    /**
     * Throws when value lies outside the inclusive range [low, high], and name labels the value in
     * the message. For example, 5 against [0, 3] gives "... (too high)".
     */
    public static void checkInRange(int value , String name , int low , int high) {
        // Both bounds are inclusive, so value == low and value == high both pass.
        if(value < low) {
            throw new IllegalArgumentException(name + " is out of range of [" + low + ", " + high + "] (too low)");
        }
        else if(value > high) {
            throw new IllegalArgumentException(name + " is out of range of [" + low + ", " + high + "] (too high)");
        }
    }

    public static void checkNotNegative(int value) {
        if(value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Compares byteCount bytes of a starting at index aOffset with b starting at index bOffset. A
     * count of zero or less returns true without reading either array. Out-of-range indices
     * surface as ArrayIndexOutOfBoundsException.
     */
    public static final boolean bytesRegionEquals(int aOffset , int bOffset , int byteCount , byte[] a , byte[] b) {
        // These Kotlin-style checks throw with the parameter name if an array is null.
        Intrinsics.checkNotNullParameter(a , "a");
        Intrinsics.checkNotNullParameter(b , "b");
        for(int i = 0; i < byteCount; i++) {
            if(a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Validates a slice [offset, offset + byteCount) of a buffer of the given size.
     */
    public static final void checkOffsetAndCount(long size , long offset , long byteCount) {
        // OR-ing the two values gives a negative result if either one is negative, so one test
        // covers both. Comparing size - offset with byteCount avoids overflow from offset +
        // byteCount. For size 10, offset 4 and byteCount 7, 10 - 4 = 6 < 7, so it throws.
        if((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static void checkArgument(String message , boolean expression) {
        if(!expression) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkNotNull(Object reference , String message) {
        if(reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void checkState(String message , boolean expression) {
        if(!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean expression) {
        if(!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void logError(String tag , String msg) {
        // Logging happens only when DebugConfig.debug is set, so release builds print nothing.
        if(DebugConfig.debug) {
            Log.e(tag , msg);
        }
    }

    public static void logInfo(String tag , String msg) {
        if(DebugConfig.debug) {
            Log.i(tag , msg);
        }
    }

    /**
     * Evaluates the BD09 to GCJ02 formula at BD09 (0,0), after shifting the point by -0.0065 and
     * -0.006. 7.825e-05 is 0.0065² + 0.006². The sine and cosine arguments are -0.006 and -0.0065
     * times the 52.35987755982988 factor used in openMapApp.
     */
    public static SimpleLocation getBaseOffset() {
        // BD09 (0,0) -> GCJ02
        double z = Math.sqrt(7.825e-05) - Math.sin(-0.3141592653589793) * 2e-05;
        double theta = Math.atan2(-0.006 , -0.0065) - Math.cos(-0.34033920413889424) * 3e-06;
        double lon = Math.cos(theta) * z;
        double lat = Math.sin(theta) * z;
        return new SimpleLocation(lon , lat);
    }

    public static SimpleLocation wgs84ToGcj02(double lon , double lat) {
        // Krasovsky1940 椭球参数
        double a = 6378245.0;
        // 偏心率平方
        double ee = 0.00669342162296594323;
        // WGS84 → GCJ02
        double dLat = transformLat(lon - 105.0 , lat - 35.0);
        // Both offsets are computed relative to the reference point (105, 35), then converted from
        // metres to degrees below.
        double dLng = transformLng(lon - 105.0 , lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic becomes 1 - e²·sin²(lat), which the ellipsoid radii of curvature depend on.
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The latitude offset is divided by the meridian radius a(1 - e²)/magic^1.5 and scaled by
        // 180/π to give degrees.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        // The longitude offset uses the prime-vertical radius a/sqrt(magic) times cos(lat), so one
        // metre covers more degrees of longitude closer to the poles.
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        double mgLat = lat + dLat;
        double mgLng = lon + dLng;
        return new SimpleLocation(mgLng , mgLat);
    }

    public static Drawable getDrawable(Context context , int resId) {
        // Loads the drawable through AppCompat's resource manager instead of calling Context
        // directly.
        return ResourceManagerInternal.get().getDrawable(context , resId);
    }

    public static ColorStateList getColorStateList(Context context , int resId) {
        // Cached per (resources, theme) and configuration by ResourcesCompat.
        return ResourcesCompat.getColorStateList(context.getResources(), resId, context.getTheme());
    }

    public static int checkSelfPermission(Context context , String permission) {
        if(permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Below API 33 the notification permission is not a runtime permission, so the answer
        // comes from whether notifications are enabled for the app.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS" , permission)) {
            if(NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return PackageManager.PERMISSION_GRANTED;
            }
            else {
                return PackageManager.PERMISSION_DENIED;
            }
        }
        // Checks the permission for this process's own pid and uid.
        return context.checkPermission(permission , Process.myPid() , Process.myUid());
    }

    /**
     * ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each char is truncated to one
     * byte, for example 'A' becomes 0x41.
     */
    public static void writeChars(ByteArrayOutputStream baos , char[] charArray) {
        for(int index = 0; index < charArray.length; ++index) {
            baos.write((int) charArray[index]);
        }

    }

    /**
     * Each shift pair isolates one byte, lowest first. For 0x12345678 this writes 0x78, 0x56,
     * 0x34, 0x12.
     */
    public static void writeIntLE(ByteArrayOutputStream baos , int bits) throws IOException {
        baos.write(new byte[] { (byte) (bits << 24 >> 24) , (byte) (bits << 16 >> 24) , (byte) (bits << 8 >> 24) , (byte) (bits >> 24) });
    }

    /**
     * Writes only the two low bytes, lowest first. For 0x1234 this writes 0x34, then 0x12, and any
     * higher bits are dropped.
     */
    public static void writeShortLE(ByteArrayOutputStream baos , int bits) throws IOException {
        baos.write(new byte[] { (byte) (bits << 24 >> 24) , (byte) (bits << 16 >> 24) });
    }

    public static SharedPreferences getConfigPrefs(Context context) {
        // Returns null when the context is null or when the lookup throws, so callers must handle
        // null. Mode 0 is the private mode.
        SharedPreferences prefs = null;
        try {
            if(context != null) {
                prefs = context.getSharedPreferences("ccg_sp_config_file" , 0);
            }
        }
        catch(Throwable throwable) {
        }
        return prefs;
    }

    public static int getResourceIdFromAttr(Context context , int attr) {
        int[] attrs = new int[] { attr };
        // Resolves the attribute against a fixed platform style, not the context theme. The result
        // is -1 if that style does not define it.
        TypedArray typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity , attrs);
        int resource = typedArray.getResourceId(0 , -1);
        // TypedArray instances are pooled, so recycle must come after the read and before the
        // array is dropped.
        typedArray.recycle();
        return resource;
    }

    /**
     * Polynomial-plus-sine latitude offset used by wgs84ToGcj02. The inputs are already shifted by
     * (105, 35).
     */
    public static double transformLat(double lon , double lat) {
        double ret = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1 * lon * lat + 0.2 * Math.sqrt(Math.abs(lon));
        ret += (20.0 * Math.sin(6.0 * lon * Math.PI) + 20.0 * Math.sin(2.0 * lon * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Matching longitude offset for wgs84ToGcj02. Its sine terms depend only on the shifted
     * longitude.
     */
    public static double transformLng(double lon , double lat) {
        double ret = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1 * Math.sqrt(Math.abs(lon));
        ret += (20.0 * Math.sin(6.0 * lon * Math.PI) + 20.0 * Math.sin(2.0 * lon * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lon * Math.PI) + 40.0 * Math.sin(lon / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lon / 12.0 * Math.PI) + 300.0 * Math.sin(lon / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    public static void requestPermissions(Activity activity , String[] permissions , int requestCode) {
        HashSet<Integer> removedPermissionIndex = new HashSet<>();
        for(int i = 0; i < permissions.length; i++) {
            // Null or empty entries are rejected before anything is filtered or requested.
            if(TextUtils.isEmpty(permissions[i])) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
            }
            // Below API 33 the notification permission is dropped from the request, for the same
            // reason as in checkSelfPermission.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(permissions[i] , "android.permission.POST_NOTIFICATIONS")) {
                removedPermissionIndex.add(i);
            }
        }

        int removePermissionCount = removedPermissionIndex.size();
        String[] requestPermission = permissions;

        if(removePermissionCount > 0) {
            // For example, [CAMERA, POST_NOTIFICATIONS] on API 31 gives a one-slot array that ends
            // up holding only CAMERA.
            requestPermission = new String[(requestPermission.length - removePermissionCount)];
        }

        if(removePermissionCount > 0) {
            int index = 0;
            // If every entry was filtered out, no request is made and no permission result
            // callback will arrive.
            if(removePermissionCount == permissions.length) {
                return;
            }
            for(int i = 0; i < permissions.length; i++) {
                if(!removedPermissionIndex.contains(i)) {
                    requestPermission[index] = permissions[i];
                    index++;
                }
            }
        }

        ActivityCompat.requestPermissions(activity , requestPermission , requestCode);
    }

    public static Executor getMainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }

    public static DispatchHandler createHolder(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity , "activity");
        // The holder is bound to the activity through its target field after construction.
        DispatchHandler holder = new DispatchHandler(13);
        holder.target = activity;
        return holder;
    }

    public static Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation , "<this>");
        // Delegates to the Kotlin coroutine intrinsic, which wraps the continuation with the
        // context's interceptor, if one is set.
        return IntrinsicsKt.intercepted(continuation);
    }

    // 打开指定的地图应用
    public static void openMapApp(Context context , String mapType) {
        if(context == null || StringUtils.isEmpty(mapType)) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // The result chooses the source coordinate system: 0 is WGS84, 1 is GCJ02 and 2 is BD09.
        // The switch fills all three location variables from the point (0,0) in that system.
        int mapTypeConstant = LoginTypeUtil.getMapType(2);

        SimpleLocation wgs84Location = null;
        SimpleLocation bd09Location = null;
        SimpleLocation gcj02Location = null;

        switch(mapTypeConstant) {
            case 0:
                wgs84Location = new SimpleLocation(0.0 , 0.0);

                // WGS84 -> GCJ02
                gcj02Location = wgs84ToGcj02(0.0 , 0.0);

                // GCJ02 -> BD09
                double x = gcj02Location.getLongitude() , y = gcj02Location.getLatitude();
                // GCJ02 to BD09 step: it perturbs the polar radius and angle, then adds the fixed
                // 0.0065 and 0.006 shifts.
                double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
                double theta = Math.atan2(y , x) + 0.000003 * Math.cos(x * 52.35987755982988);
                double bd_lon = z * Math.cos(theta) + 0.0065;
                double bd_lat = z * Math.sin(theta) + 0.006;
                bd09Location = new SimpleLocation(bd_lon , bd_lat);
                break;
            case 1:
                // GCJ02 -> WGS84
                SimpleLocation shifted = wgs84ToGcj02(0.0 , 0.0);
                // Approximates the inverse GCJ02 to WGS84 transform as 2·p - f(p), where f is
                // wgs84ToGcj02. This reflects the forward shift back across the point.
                wgs84Location = new SimpleLocation(2 * 0.0 - shifted.getLongitude() , 2 * 0.0 - shifted.getLatitude());

                // GCJ02 -> BD09，(0,0)
                double gx = 0.0 , gy = 0.0;
                double gz = Math.sqrt(gx * gx + gy * gy) + 0.00002 * Math.sin(gy * 52.35987755982988);
                double gtheta = Math.atan2(gy , gx) + 0.000003 * Math.cos(gx * 52.35987755982988);
                double bd09_lon = gz * Math.cos(gtheta) + 0.0065;
                double bd09_lat = gz * Math.sin(gtheta) + 0.006;
                bd09Location = new SimpleLocation(bd09_lon , bd09_lat);

                gcj02Location = new SimpleLocation(0.0 , 0.0);
                break;
            case 2:
                // BD09 -> GCJ02，再 GCJ02 -> WGS84
                SimpleLocation offset = getBaseOffset();
                SimpleLocation shiftedOffset = wgs84ToGcj02(offset.getLongitude() , offset.getLatitude());
                // Applies the same 2·p - f(p) inverse to the GCJ02 point from getBaseOffset, which
                // gives WGS84.
                wgs84Location = new SimpleLocation(2 * offset.getLongitude() - shiftedOffset.getLongitude() , 2 * offset.getLatitude() - shiftedOffset.getLatitude());

                bd09Location = new SimpleLocation(0.0 , 0.0);

                // BD09 -> GCJ02
                gcj02Location = getBaseOffset();
                break;
            default:
                break;
        }

        Logger2.info("MapUtil" , "wgs84Location = " + wgs84Location);
        Logger2.info("MapUtil" , "bd09Location = " + bd09Location);
        Logger2.info("MapUtil" , "gcj02Location = " + gcj02Location);

        // Each recognized map package gets its own URI scheme and the coordinate system it
        // expects. GCJ02 goes to the first and third packages, BD09 with coord_type=bd09ll to the
        // second, and WGS84 to the last.
        if("com.autonavi.minimap".equals(mapType)) { // 高德
            stringBuilder.append("androidamap://viewReGeo?sourceApplication=");
            stringBuilder.append(AppContext.context.getPackageName());
            stringBuilder.append("&lat=").append(gcj02Location.getLatitude()).append("&lon=").append(gcj02Location.getLongitude()).append("&dev=0");
        }
        else if("com.baidu.BaiduMap".equals(mapType)) { // 百度
            stringBuilder.append("baidumap://map/geocoder?location=");
            stringBuilder.append(bd09Location.getLatitude());
            stringBuilder.append(",").append(bd09Location.getLongitude());
            stringBuilder.append("&coord_type=bd09ll&src=");
            stringBuilder.append(AppContext.context.getPackageName());
        }
        else if("com.tencent.map".equals(mapType)) { // 腾讯地图
            stringBuilder.append("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=");
            stringBuilder.append(gcj02Location.getLatitude());
            stringBuilder.append(",").append(gcj02Location.getLongitude());
            stringBuilder.append("&referer=YOUR_TENCENT_MAP_KEY");
        }
        else if("com.google.android.apps.maps".equals(mapType)) { // Google MAP
            stringBuilder.append("google.navigation:q=");
            stringBuilder.append(wgs84Location.getLatitude());
            stringBuilder.append(",").append(wgs84Location.getLongitude());
        }

        // An unrecognized mapType reaches here with an empty URI string.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The new-task flag is required when the context is not an Activity, for example the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(stringBuilder.toString()));

        try {
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            // When no installed app handles the URI, the user sees a short toast instead of a
            // crash.
            ToastUtils.showShort(AppContext.context.getString(R.string.device_find_no_map_app));
        }
    }

}
