/*
 * Stores callbacks in two static concurrent maps keyed by string, so every caller shares them;
 * getInstance ignores its context and returns one fixed instance.
 */
package kd;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/** Callbacks of the analytics client for imprint and online-config answers, by key. */
public final class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    public static final ConcurrentHashMap<String, Object> imprintCallbacks = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Object> configCallbacks = new ConcurrentHashMap<>();

    public static CallbackRegistry getInstance(Context context) {
        return INSTANCE;
    }

    public static void registerImprint(String key, Object callback) {
        // Registering an existing key replaces its callback; a null key or callback throws
        // NullPointerException.
        imprintCallbacks.put(key, callback);
    }

    public static void registerConfig(String key, Object callback) {
        configCallbacks.put(key, callback);
    }
}
