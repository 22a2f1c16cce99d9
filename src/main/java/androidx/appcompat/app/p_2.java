package androidx.appcompat.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * R8-merged app class (not AppCompat's): animation end listeners by kind. Kind 2: the action mode
 * bar has faded out, so it is hidden and the delegate (owner's secondary) forgets the animation.
 */
public class p_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public p_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            a0_2 delegate = (a0_2) ((app.bridge.CallbackAdapter) owner).secondary;
            delegate.v_2.setVisibility(View.GONE);
            if (delegate.w != null) {
                delegate.w.dismiss();
            }
            delegate.y = null;
            m1.g0_2.c(delegate.B);
        }
    }
}
