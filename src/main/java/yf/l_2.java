package yf;

import android.os.Build;
import android.util.Patterns;

/** App checks merged under one name (R8). */
public class l_2 {
    /** True from Android 10 (scoped storage). */
    public static boolean g() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** True when the text is an e-mail address. */
    public static boolean f(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
