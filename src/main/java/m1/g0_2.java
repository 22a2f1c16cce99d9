package m1;

import android.view.View;

import androidx.core.view.ViewCompat;

/** View helpers: c asks the view for a new pass of window insets. */
public class g0_2 {
    public static void c(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
