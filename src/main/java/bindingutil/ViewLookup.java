package bindingutil;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a view under a layout root by id (androidx ViewBindings), under the name the screens use. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
