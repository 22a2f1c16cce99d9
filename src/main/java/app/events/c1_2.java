package app.events;

import android.animation.Animator;
import android.view.View;

/** A view's property animator: a(alpha) animates the alpha, b() cancels, d(listener) hears the end. */
public class c1_2 {
    public final View view;

    public c1_2(View view) {
        this.view = view;
    }

    public c1_2 a(float alpha) {
        view.animate().alpha(alpha);
        return this;
    }

    public void b() {
        view.animate().cancel();
    }

    public c1_2 d(Animator.AnimatorListener listener) {
        view.animate().setListener(listener);
        return this;
    }
}
