package k;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/** The framework Menu that wraps an AppCompat menu. */
public class z_2 extends MenuWrapperICS {
    public z_2(Context context, j_2 menu) {
        super(context, menu);
    }
}
