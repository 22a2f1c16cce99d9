package j;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

/** The framework ActionMode that wraps an AppCompat one (b), handed to framework callbacks. */
public class f_2 extends SupportActionModeWrapper {
    public final a_2 b;

    public f_2(Context context, a_2 mode) {
        super(context, mode);
        this.b = mode;
    }
}
