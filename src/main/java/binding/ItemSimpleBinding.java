/*
 * Holds final references to a simple item layout, an icon and a text label under a
 * ConstraintLayout root, and returns that root from getRoot.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSimpleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView label;

    /**
     * Stores the views as given; nothing is checked for null.
     */
    public ItemSimpleBinding(ConstraintLayout rootView,
                               ImageView icon,
                               TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
