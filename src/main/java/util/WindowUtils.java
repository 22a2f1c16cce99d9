package util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Window set-up of the full-screen AI screens. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Lets the layout run under a transparent status bar with dark icons. */
    public static void setTransparentStatusBar(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
