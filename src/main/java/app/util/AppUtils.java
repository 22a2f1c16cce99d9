/*
 * Static helpers for the app: a per-feature schema version store in SQLite, coroutine-context and
 * channel construction, zip archiving, JSON payloads describing the device for reporting, and
 * small formatting, view and rotation utilities. The methods are independent apart from two shared
 * static fields: deviceInfoCache holds the first fully built device payload, and showToast cancels
 * whatever toast is stored. getVersion and saveVersion share one table keyed by feature and
 * instance uid, and getVersion copes with the table not existing, so it may run before any save.
 * zipFiles drives addFileToZip, which recurses through directories writing into one stream that
 * zipFiles finishes and closes.
 */
package app.util;

import app.media.ConnectedDeviceAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.ThemeUtils;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import dd.IdStore;

import de.ToastRunnable;


import app.crash.CrashReporter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jd.DeviceInfo;

import kf.BoundedChannel;
import kf.ChannelCapacity;
import kf.OverflowChannel;

import od.SdkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import app.core.AppContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppUtils {

    /**
     * Shared across callers; showToast cancels it if set but does not assign it, so some other
     * code must store the toast it shows.
     */
    public static Toast toast;

    /**
     * The only version saveVersion ever writes, whatever feature or uid is passed.
     */
    private static final int CURRENT_VERSION = 1;
    /**
     * Returned by getVersion both when the table is missing and when no row matches, so callers
     * cannot tell those two cases apart.
     */
    private static final int VERSION_UNSET = -1;
    static final String VERSION_TABLE_NAME = "ExoPlayerVersions";
    private static final String FEATURE_COLUMN = "feature";
    private static final String INSTANCE_UID_COLUMN = "instance_uid";
    private static final String VERSION_COLUMN = "version";
    /**
     * Selection used with two bound arguments in the order feature, then instance uid.
     */
    private static final String WHERE_FEATURE_AND_INSTANCE_UID_EQUALS =
            FEATURE_COLUMN + " = ? AND " + INSTANCE_UID_COLUMN + " = ?";


    /**
     * Once it holds a non-empty object, buildDeviceInfo returns it unchanged on every later call.
     */
    public static JSONObject deviceInfoCache;

    /**
     * Reads the stored version for one feature and instance uid, returning VERSION_UNSET instead
     * of failing when nothing has been saved; any SQLException is rethrown wrapped in
     * ConnectedDeviceAdapter.
     */
    public static int getVersion(
            SQLiteDatabase readableDatabase, int feature, String instanceUid)
            throws ConnectedDeviceAdapter {
        try {
            // The version table may not have been created yet
            if (DatabaseUtils.queryNumEntries(
                    readableDatabase,
                    "sqlite_master",
                    "tbl_name = ?",
                    new String[] {VERSION_TABLE_NAME})
                    == 0) {
                return VERSION_UNSET;
            }
            // The feature is bound as its decimal string, matching how saveVersion stores it as an
            // INTEGER column.
            try (Cursor cursor =
                         readableDatabase.query(
                                 VERSION_TABLE_NAME,
                                 new String[] {VERSION_COLUMN},
                                 WHERE_FEATURE_AND_INSTANCE_UID_EQUALS,
                                 new String[] {Integer.toString(feature), instanceUid},
                                 /* groupBy= */ null,
                                 /* having= */ null,
                                 /* orderBy= */ null)) {
                if (cursor.getCount() == 0) {
                    return VERSION_UNSET;
                }
                // The primary key on (feature, instance_uid) allows at most one matching row, so
                // the first row is the answer.
                cursor.moveToNext();
                return cursor.getInt(0);
            }
        } catch (SQLException e) {
            throw new ConnectedDeviceAdapter(e);
        }
    }

    /**
     * Creates the table on first use, then writes CURRENT_VERSION for the pair; calling it again
     * for the same pair overwrites that row rather than adding a second one.
     */
    public static void saveVersion(
            SQLiteDatabase writableDatabase, int feature, String instanceUid)
            throws ConnectedDeviceAdapter {
        try {
            writableDatabase.execSQL(
                    "CREATE TABLE IF NOT EXISTS "
                            + VERSION_TABLE_NAME
                            + " ("
                            + FEATURE_COLUMN
                            + " INTEGER NOT NULL,"
                            + INSTANCE_UID_COLUMN
                            + " TEXT NOT NULL,"
                            + VERSION_COLUMN
                            + " INTEGER NOT NULL,"
                            + "PRIMARY KEY ("
                            + FEATURE_COLUMN
                            + ", "
                            + INSTANCE_UID_COLUMN
                            + "))");
            ContentValues values = new ContentValues();
            values.put(FEATURE_COLUMN, feature);
            values.put(INSTANCE_UID_COLUMN, instanceUid);
            values.put(VERSION_COLUMN, CURRENT_VERSION);
            // replaceOrThrow deletes any row with the same primary key before inserting, and
            // raises SQLException on failure so it reaches the wrapping catch below.
            writableDatabase.replaceOrThrow(VERSION_TABLE_NAME, /* nullColumnHack= */ null, values);
        } catch (SQLException e) {
            throw new ConnectedDeviceAdapter(e);
        }
    }

    /**
     * Removing a key from a single element yields the empty context when the element carries that
     * key, otherwise the element itself unchanged.
     */
    public static CoroutineContext minusKey(
            CoroutineContext.Element element,
            CoroutineContext.Key key
    ) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * Delegates merging to the standard Element default implementation, so the key-based
     * replacement rules of coroutine contexts apply.
     */
    public static CoroutineContext plus(CoroutineContext.Element element, CoroutineContext other) {
        Intrinsics.checkNotNullParameter(other, "context");
        return CoroutineContext.Element.DefaultImpls.plus(element, other);
    }

    /**
     * Clears the half-open range [fromIndex, toIndex); if fromIndex is not below toIndex nothing
     * changes, and indices outside the array throw ArrayIndexOutOfBoundsException.
     */
    public static final void fillNulls(
            int fromIndex,
            int toIndex,
        Object[] array
    ) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        for (int i = fromIndex; i < toIndex; ++i) {
            array[i] = null;
        }
    }

    /** Full-screen window with a transparent status bar (ViewUtils.setupWindow). */
    public static void setupWindow(android.view.Window window) {
        app.view.ViewUtils.setupWindow(window);
    }

    /** dp to whole pixels (display.DisplayUtils.dpToPx). */
    public static int dp(Context context, float dp) {
        return display.DisplayUtils.dpToPx(context, dp);
    }

    /**
     * Posting to the main looper means the toast is built and shown on the UI thread even when
     * this is called from a background thread.
     */
    public static void showToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ToastRunnable(context, message, 1));
    }

    /**
     * Converts a surface rotation enum to a degrees value.
     *
     * @param rotation Surface rotation enum.
     * @return Rotation degrees value.
     */
    public static int surfaceRotationToDegrees(int rotation) {
        // Only the four Surface constants are accepted; e.g. Surface.ROTATION_90 gives 90, and any
        // other value throws IllegalArgumentException.
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }


    /**
     * Puts each listed file or directory at the archive root and returns false as soon as one
     * addFileToZip call reports false, leaving later files out.
     */
    public static boolean zipFiles(ArrayList<File> files, File zip) throws IOException {
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zip));
            for (int i = 0, size = files.size(); i < size; i++) {
                if (!addFileToZip(files.get(i), "", out)) {
                    return false;
                }
            }
        } finally {
            // finish is attempted first to write the central directory; the nested finally still
            // closes the stream, and with it the file, if finish throws.
            if (out != null) {
                try {
                    out.finish();
                } finally {
                    out.close();
                }
            }
        }
        return true;
    }

    public static JSONObject buildReportParams(
            Context context, int eventCode, JSONArray jsonArray, String hitSdk) {
        JSONObject paramsJson = null;
        try {
            paramsJson = new JSONObject();

            // Without this id the method returns an empty object rather than a partial one.
            String id = SdkInfo.getZid(context);
            if (TextUtils.isEmpty(id)) {
                // The atoken is required, otherwise the params stay empty
                return paramsJson;
            }
            paramsJson.put("atoken", id);
            String drId = SdkInfo.getDeviceToken(context);
            if (!TextUtils.isEmpty(drId)) {
                paramsJson.put("device_token", drId);
            }

            paramsJson.put("model", android.os.Build.MODEL);
            paramsJson.put("os", "android");
            paramsJson.put("os_version", Build.VERSION.RELEASE);
            paramsJson.put("hit_sdk", hitSdk);
            paramsJson.put("sdk", jsonArray);
            // e field on the first level
            paramsJson.put("e", eventCode);
        } catch (Throwable e) {
            // return whatever was filled in so far
        }
        return paramsJson;
    }

    /**
     * The clips and hitSdk arguments only take effect on the call that fills the cache; later
     * calls return the cached object holding the first values.
     */
    public static JSONObject buildDeviceInfo(Context context, final JSONArray clips, String hitSdk) {
        // An empty cached object counts as missing, so building is retried.
        if (deviceInfoCache != null && deviceInfoCache.length() > 0) return deviceInfoCache;
        try {
            JSONObject info = new JSONObject();
            info.put("os", "Android");
            info.put("dm", android.os.Build.MODEL);
            info.put("av", SdkInfo.getAppVersion(context));
            String umid = null;
            if (context != null) {
                try {
                    // A lookup failure is reported and leaves umid null; with org.json, putting a
                    // null value removes the key instead of storing null.
                    umid = IdStore.getString(context.getApplicationContext(), "umid", null);
                } catch (Exception e) {
                    CrashReporter.report(context, e);
                }
            }
            info.put("umid", umid);
            info.put("ov", Build.VERSION.RELEASE);
            info.put("chn", SdkInfo.getChannel(context));
            info.put("zid", SdkInfo.getZid(context));
            info.put("sv", "9.7.4.1+000");
            info.put("ak", SdkInfo.getAppKey(context));
            String pkglist = "";
            if (!TextUtils.isEmpty(pkglist)) info.put("tk_idfa", pkglist);
            info.put("db", android.os.Build.BRAND);
            info.put("tk_aid", DeviceInfo.getAndroidId(context));
            String oaid = DeviceInfo.getOaid(context);
            if (!TextUtils.isEmpty(oaid)) info.put("tk_oaid", oaid);
            String imei = DeviceInfo.getImei(context);
            if (!TextUtils.isEmpty(imei)) info.put("tk_imei", imei);
            info.put("boa", Build.BOARD);
            info.put("mant", android.os.Build.TIME);
            String[] ctntlang = DeviceInfo.getLocaleInfo(context);
            info.put("ct", ctntlang[0]);
            info.put("lang", ctntlang[1]);

            // Falls back to 8 only if the calendar lookup throws; the raw offset ignores daylight
            // saving and integer division truncates, e.g. +5:30 is 19800000 ms and gives 5.
            int timeZoneHours = 8;
            try {
                Calendar calendar = Calendar.getInstance(DeviceInfo.getLocale(context));
                if (calendar != null) {
                    timeZoneHours = calendar.getTimeZone().getRawOffset() / (3600 * 1000);
                }
            } catch (Throwable e) {
            }
            info.put("tz", timeZoneHours);
            info.put("pkg", DeviceInfo.getPackageName(context));
            info.put("disn", DeviceInfo.getDisplayName(context));

            String net[] = DeviceInfo.getNetworkAccess(context);
            // Any network type other than the two recognised strings is reported as "unknown".
            if ("Wi-Fi".equals(net[0])) {
                info.put("ac", "wifi");
            } else if ("2G/3G".equals(net[0])) {
                info.put("ac", "2G/3G");
            } else {
                info.put("ac", "unknown");
            }
            if (!"".equals(net[1])) {
                info.put("ast", net[1]);
            }

            // Stays -100 if anything throws, e.g. a null context or telephony service; becomes 0
            // when the phone-state permission is not granted.
            int nt = -100;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (DeviceInfo.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                    nt = tm.getNetworkType();
                } else {
                    nt = 0;
                }
            } catch (Exception e) {
            }
            info.put("nt", nt);
            String drId = SdkInfo.getDeviceToken(context);
            if (!TextUtils.isEmpty(drId)) {
                info.put("devicetoken", drId);
            }
            int wh[] = DeviceInfo.getResolution(context);
            if (wh != null) {
                // Joins the second element, then the first, with "*", e.g. {1080, 2340} gives
                // "2340*1080".
                info.put("rl", "" + wh[1] + "*" + wh[0]);
            }
            info.put("car", DeviceInfo.getCarrier(context));
            info.put("com_ver", "9.7.4.1+000");
            if (DeviceInfo.isHarmonyOs(context)) {
                info.put("oos", "harmony");
            } else {
                info.put("oos", "Android");
            }
            info.put("hit_sdk", hitSdk);
            info.put("sdk", clips);
            // Only cache the object once every field has been filled in
            deviceInfoCache = info;
        } catch (Throwable e) {
            // keep the previous cache
        }
        // After a failure this is the previous cache, which is null if no build has ever
        // succeeded.
        return deviceInfoCache;
    }

    /**
     * Entry names are built by joining srcFolder and the file name, so nested files keep their
     * relative path inside the archive; a directory recurses with its own path as the new prefix.
     */
    public static boolean addFileToZip(File path, String srcFolder, ZipOutputStream zip)
            throws IOException {
        String separator = "";
        // A null, empty or whitespace-only prefix adds no separator, e.g. "" with "a.txt" gives
        // "a.txt", while "logs" gives "logs/a.txt" where File.separator is "/".
        if (srcFolder != null) {
            for (int i = 0; i < srcFolder.length(); i++) {
                if (!Character.isWhitespace(srcFolder.charAt(i))) {
                    separator = File.separator;
                    break;
                }
            }
        }
        String fileName = srcFolder + separator + path.getName();
        if (path.isDirectory()) {
            final File[] files = path.listFiles();
            // listFiles returns null on an I/O error or for a non-directory, so that case is
            // stored like an empty directory: one entry whose name ends in "/".
            if (files == null || files.length <= 0) {
                final ZipEntry entry = new ZipEntry(fileName + "/");
                entry.setComment(null);
                zip.putNextEntry(entry);
                zip.closeEntry();
            } else {
                for (final File file : files) {
                    if (!addFileToZip(file, fileName, zip)) {
                        return false;
                    }
                }
            }
        } else {
            BufferedInputStream origin = null;
            try {
                // Copies in 8192-byte chunks until read returns -1, so a file of any size streams
                // through without being loaded whole.
                final int BUFFER = 8192;
                final FileInputStream fi = new FileInputStream(path);
                origin = new BufferedInputStream(fi);

                final ZipEntry entry = new ZipEntry(fileName);
                entry.setComment(null);
                zip.putNextEntry(entry);
                byte[] readBuffer = new byte[BUFFER];
                int readLength;
                while ((readLength = origin.read(readBuffer, 0, BUFFER)) != -1) {
                    zip.write(readBuffer, 0, readLength);
                }
                zip.closeEntry();
            } finally {
                if (origin != null) {
                    origin.close();
                }
            }
        }
        return true;
    }

    /**
     * Maps a capacity and overflow policy to a channel: policy 1 yields a BoundedChannel of the
     * requested size, any other policy yields an OverflowChannel; bit 2 of defaultValue forces
     * policy 1.
     */
    public static BoundedChannel createChannel(
            int capacity,
            int onBufferOverflow,
            int defaultValue
    ) {
        if ((defaultValue & 2) != 0) {
            onBufferOverflow = 1;
        }
        // -2 skips this block and uses ChannelCapacity.DEFAULT below when the policy is 1.
        if (capacity != -2) {
            if (capacity == -1) {
                if (onBufferOverflow != 1) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
                }
                // Capacity -1 (named CONFLATED by the error message) requires policy 1 and becomes
                // an OverflowChannel of size 1 with policy 2.
                return new OverflowChannel(1, 2);
            } else if (capacity != 0) {
                // Integer.MAX_VALUE ignores the policy and always gives an unbounded
                // BoundedChannel.
                if (capacity != Integer.MAX_VALUE) {
                    if (onBufferOverflow == 1) {
                        return new BoundedChannel(capacity);
                    }
                    return new OverflowChannel(capacity, onBufferOverflow);
                }
                return new BoundedChannel(Integer.MAX_VALUE);
            } else {
                // Capacity 0 with a non-default policy is given a buffer of 1 so that the policy
                // has an element to act on.
                if (onBufferOverflow == 1) {
                    return new BoundedChannel(0);
                }
                return new OverflowChannel(1, onBufferOverflow);
            }
        }
        if (onBufferOverflow == 1) {
            final int defaultCapacity = ChannelCapacity.DEFAULT;
            return new BoundedChannel(defaultCapacity);
        }
        return new OverflowChannel(1, onBufferOverflow);
    }

    /**
     * Counts matches of a percent sign followed by any non-percent characters ending in a digit;
     * e.g. "%1$s and %2$d" matches "%1" and "%2", giving true, while "%s of %d" has no digit after
     * either percent and gives false.
     */
    public static boolean hasMultipleFormatArgs(String text) {
        String regex = "%[^%]*\\d";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);

        int count = 0;
        while (matcher.find()) {
            count++;
        }

        boolean result = false;
        if (count >= 2) {
            result = true;
        }

        return result;
    }

    public static boolean hasNonEmptyText() {
        boolean result = false;

        String text = null;
        if (!TextUtils.isEmpty(text)) {
            result = true;
        }

        return result;
    }

    /**
     * Uses the device default locale and time zone, so e.g. 0 ms prints as 1970-01-01 in local
     * time rather than UTC.
     */
    public static String formatDateTime(long timeInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(timeInMillis));
    }

    public static String formatDate(long timeInMillis,String formatExpression) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatExpression, Locale.getDefault());
        return sdf.format(new Date(timeInMillis));
    }

    /**
     * Minutes are not capped at 60, e.g. 3725000 ms is 3725 s and prints as "62:05"; the remainder
     * below one second is dropped.
     */
    public static String formatShortDuration(long millis) {
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Hours are unbounded, e.g. 3725000 ms gives "01:02:05"; negative input yields negative
     * fields.
     */
    public static String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View v, int id) {
        // Search the direct children for a view with the given id.
        if (v instanceof ViewGroup) {
            // findViewById on a child also matches the child itself and searches its descendants,
            // so this finds the first hit across the children's subtrees in order; v itself is
            // never matched.
            View result = null;

            final ViewGroup group = (ViewGroup) v;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View child = group.getChildAt(i);
                result = child.findViewById(id);
                if (result != null) {
                    return (T) result;
                }
            }
        }

        return null;
    }

    /**
     * Resolves the theme colour for attrRes and wraps it in a SRC_ATOP filter, which tints the
     * drawn pixels while keeping their alpha.
     */
    public static ColorFilter createTintFilter(Context context, int attrRes) {
        int tintColor = ThemeUtils.getThemeAttrColor(context, attrRes);

        // From API 29 the compat helper builds a BlendMode-based filter; earlier versions use the
        // PorterDuff filter.
        if (Build.VERSION.SDK_INT >= 29) {
            return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tintColor, BlendModeCompat.SRC_ATOP);
        } else {
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
            if (mode != null) {
                return new PorterDuffColorFilter(tintColor, mode);
            }
        }

        return null;
    }

    /**
     * Computes the relative image rotation from the destination and source rotation degrees.
     *
     * @param destRotationDegrees   destination rotation in degrees.
     * @param sourceRotationDegrees source rotation in degrees.
     * @param isOppositeFacing      whether the source and destination face opposite directions.
     *
     * @return the relative image rotation in degrees.
     */
    public static int getRelativeImageRotation(
        int destRotationDegrees, int sourceRotationDegrees, boolean isOppositeFacing) {
        // Opposite facing subtracts and adds 360 so the result stays non-negative, e.g. source 270
        // and dest 90 gives 180; same facing adds, e.g. 270 + 90 gives 0.
        int result =
                isOppositeFacing
                        ? (sourceRotationDegrees - destRotationDegrees + 360) % 360
                : (sourceRotationDegrees + destRotationDegrees) % 360;
        // Logging is gated on the tag being loggable, so the message string is built only when it
        // will be written.
        if (AppContext.isLoggable("CameraOrientationUtil")) {
            AppContext.log(
                "CameraOrientationUtil",
                "getRelativeImageRotation: destRotationDegrees=" + destRotationDegrees
                    + ", sourceRotationDegrees=" + sourceRotationDegrees
                    + ", isOppositeFacing=" + isOppositeFacing + ", result=" + result, null);
        }
        return result;
    }
}
