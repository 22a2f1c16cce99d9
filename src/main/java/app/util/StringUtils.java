/*
 * Static helpers for the app: text checks that accept null, a cleaner for recognised speech text
 * reachable under several alias names, media-type prefix tests, a popup builder, and three
 * executors. The main-thread executor runs a command inline when the caller is already on the main
 * looper, and otherwise posts it through one shared main Handler. The direct executor runs on the
 * calling thread. The IO pool is created lazily on first request and then reused.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/** The app's static helpers for text, media types, popups and executors. */
public final class StringUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A call made on the main thread finishes the command before execute returns. A call from any
     * other thread returns at once, and the command runs later on the main looper.
     */
    private static final Executor MAIN_EXECUTOR = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            MAIN.post(command);
        }
    };
    private static final Executor DIRECT_EXECUTOR = Runnable::run;
    /**
     * Declared volatile so that the double-checked creation in getIoExecutor makes the fully built
     * pool visible to other threads.
     */
    private static volatile ExecutorService ioExecutor;

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean A(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        // Unlike isEmpty, text made only of whitespace, such as "  ", counts as blank.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean matches(CharSequence text, String regex) {
        // Pattern.matches requires the whole text to match, so "ab1" fails against "[a-z]+"; null
        // never matches.
        return text != null && Pattern.matches(regex, text);
    }

    /**
     * Speech results: the text trimmed, or "" when it holds no letter or digit (punctuation or
     * spaces only).
     */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        // Example: " ?! " trims to "?!", which holds no letter or digit, so the result is ""; " a.
        // " gives "a.".
        for (int i = 0; i < trimmed.length(); i++) {
            if (Character.isLetterOrDigit(trimmed.charAt(i))) {
                return trimmed;
            }
        }
        return "";
    }

    public static String cleanText(String text) {
        return clean(text);
    }

    public static String normalize(String text) {
        return clean(text);
    }

    public static String parseText(String text) {
        return clean(text);
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** A focusable popup sized to its content, closed by a touch outside. */
    public static PopupWindow createPopupWindow(Context context, View contentView) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    public static PopupWindow createPopup(Context context, View contentView) {
        return createPopupWindow(context, contentView);
    }

    public static Handler createHandler(Looper looper) {
        return new Handler(looper);
    }

    /** Runs on the main thread (at once when already there). */
    public static Executor executor() {
        return MAIN_EXECUTOR;
    }

    public static Executor directExecutor() {
        return DIRECT_EXECUTOR;
    }

    public static ExecutorService getIoExecutor() {
        // The check is repeated under the lock so that two threads racing on first use build only
        // one pool.
        if (ioExecutor == null) {
            synchronized (StringUtils.class) {
                if (ioExecutor == null) {
                    ioExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return ioExecutor;
    }
}
