/*
 * Starts the given activity class from an activity with a plain explicit Intent.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

/** Opens screens. */
public class Navigator {
    public static void start(Activity activity, Class screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
