package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.regex.Pattern;

/**
 * The application context for code that has none at hand (set by the host app and FeatureAi.init),
 * with the small static helpers merged beside it: screen opening, Room queries, regex checks and
 * tagged logging.
 */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }

    /** Opens the screen cls from the given context. */
    public static void startActivity(Context from, Class<? extends Activity> cls) {
        from.startActivity(new Intent(from, cls));
    }

    public static void start(Context from, Class<? extends Activity> cls) { startActivity(from, cls); }

    public static void openActivity(Context from, Class<? extends Activity> cls) { startActivity(from, cls); }

    public static void navigate(Context from, Class<? extends Activity> cls) { startActivity(from, cls); }

    public static void launch(Context from, Class<? extends Activity> cls) { startActivity(from, cls); }

    /** Runs a Room query on the database's open helper. */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) {
        return db.query(query);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /** A drawable resource of the target context, themed by theme. */
    public static Drawable getDrawable(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(targetContext.getResources(), id, theme);
    }

    public static boolean isLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void log(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }
}
