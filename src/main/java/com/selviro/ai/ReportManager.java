package com.selviro.ai;

import android.content.Context;
import android.util.Log;

/**
 * Start of the usage-analytics service for the AI module (analytics.Analytics sends the events).
 * initState: 0 not started, 1 starting, 2 started with appKey.
 */
public final class ReportManager {
    public static final Object LOCK = new Object();
    public static int initState;
    public static String appKey;

    private ReportManager() {
    }

    public static void setup(Context context, String key) {
        synchronized (LOCK) {
            appKey = key;
            initState = 2;
        }
    }

    /** Reports that the app with this key was started. */
    public static void report(Context context, String key) {
        Log.i("ReportManager", "app start " + key);
    }
}
