package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.LocaleList;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Locale;

import app.core.AppContext;

/**
 * The app's static helpers that R8 put in this package (they are not Glide's): the app language,
 * the China-region checks, Kotlin result wrapping and QR decoding.
 */
public final class d_2 {

    private static final String PREFS = "app_language";

    private d_2() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The language chosen in the settings, or the system's (not the app's default, which a choice changed) when "follow system" is chosen. */
    public static Locale l() {
        Context context = AppContext.context;
        String language = context == null ? "" : prefs(context).getString("language", "");
        if (language.isEmpty()) {
            return android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return new Locale(language, prefs(context).getString("country", ""));
    }

    /** Takes over the given locale as the app language. */
    public static void u(Locale locale) {
        save(AppContext.context, locale.getLanguage(), locale.getCountry());
    }

    /** Sets the app language ("" and "" to follow the system); the caller recreates its screens. */
    public static void d(Activity activity, String language, String country) {
        save(activity, language, country);
    }

    private static void save(Context context, String language, String country) {
        if (context != null) {
            prefs(context).edit().putString("language", language).putString("country", country).apply();
        }
        Locale.setDefault(l());
    }

    /** The context with the app language applied to its resources. */
    public static Context a(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(l());
        return context.createConfigurationContext(configuration);
    }

    /** The language the context's resources are shown in, e.g. "zh". */
    public static String j(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /** True when the context is shown in Chinese (the China region: phone accounts, Chinese lists). */
    public static boolean p(Context context) {
        return "zh".equals(j(context));
    }

    /** True when the system language is Chinese (the default of the voice wake-up switches). */
    public static boolean o() {
        return "zh".equals(android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** A failed Kotlin Result holding the error. */
    public static Object f(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /** Decodes a code from the pixels, with the hybrid binarizer first and then the histogram one; null when none is found. */
    public static Result g(MultiFormatReader reader, LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception e2) {
                return null;
            }
        }
    }
}
