/*
 * Starts the given activity class through an explicit intent built on the caller's context.
 */
package app.nav;

import android.content.Context;
import android.content.Intent;

/** Opens a screen. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }
}
