/*
 * Holds final references to an item layout with an icon, a label and a WebView under a
 * ConstraintLayout root; getRoot returns that root.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemWebBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView label;

    public final WebView webView;

    /**
     * Keeps each view as passed. The WebView is only stored, and no settings are applied to it
     * here.
     */
    public ItemWebBinding(ConstraintLayout rootView,
                            ImageView icon,
                            TextView label,
                            WebView webView) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
