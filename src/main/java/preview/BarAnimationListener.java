package preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Clears the preview's animating flag when the bars finished showing or hiding. */
public final class BarAnimationListener extends AnimatorListenerAdapter {
    public final PreviewFragment fragment;
    public final boolean hide;

    public BarAnimationListener(PreviewFragment fragment, boolean hide) {
        this.fragment = fragment;
        this.hide = hide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.barsAnimating = false;
    }
}
