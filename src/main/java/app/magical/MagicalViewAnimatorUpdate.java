package app.magical;

import android.animation.ValueAnimator;
import android.view.View;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.TitleBar;

import app.dispatch2.TaskDispatcher2;
import app.ui.attrs.m_2;

import java.util.ArrayList;

/**
 * Animator update listener for a MagicalView. Mode 0 and any other mode drive different updates.
 */
public final class MagicalViewAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {




    public final int mode;

    public final MagicalView view;

    public MagicalViewAnimatorUpdate(MagicalView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                // Mode 0 requires the animator's value to be a Float, or the cast throws.
                float currentFraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                MagicalView view = this.view;
                view.i(false, currentFraction, view.c, view.i, view.b, view.l, view.e, view.j, view.d, view.k);
                break;
            default:
                MagicalView view2 = this.view;
                // In other modes the animated Float becomes the alpha of view2.q and, through the
                // callback, of every listed view that is not a TitleBar.
                view2.o = true;
                view2.a = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                view2.q.setAlpha(view2.a);
                app.magical.MagicalCallback magicalCallback = view2.w;
                if (magicalCallback != null) {
                    float f = view2.a;
                    // Assumes the callback is a TaskDispatcher2 whose b is an m_2. Any other type
                    // fails the cast.
                    ArrayList<View> arrayList = ((m_2) ((TaskDispatcher2) magicalCallback).b).k1;
                    // 除标题栏外，其余动画视图跟随透明度变化
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (!(arrayList.get(i) instanceof TitleBar)) {
                            arrayList.get(i).setAlpha(f);
                        }
                    }
                    break;
                }
                break;
        }
    }

}
