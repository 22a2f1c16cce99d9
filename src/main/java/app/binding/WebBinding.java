/*
 * Keeps the web screen's root layout, back button, title text and WebView together. The
 * constructor stores each given view unchanged, and getRoot returns the ConstraintLayout that
 * forms the screen's content.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_web: the views its screen looks up, by id. */
public final class WebBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final WebView webView;

    public WebBinding(ConstraintLayout rootView, ImageView ivBack, TextView tvTitle, WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
