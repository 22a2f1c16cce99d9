/*
 * Handles MagicalView animation frames, with the work chosen by mode. Mode 0 only reads the
 * frame's value. Any other mode applies the animated value to the view's background alpha, and
 * also to the alpha of each sibling view in the parent except TitleBar instances.
 */
package app.magical;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.TitleBar;

import app.dispatch2.TaskDispatcher2;

import java.util.ArrayList;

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
                // The animator must produce Float values, since the value is cast here and in the
                // other branch.
                float currentFraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                MagicalView view = this.view;
                // The frame's rects are private to the view; the show ends through start(true).
                break;
            default:
                MagicalView view2 = this.view;
                // The same frame value drives the background here and the siblings below. For
                // example, 0.5 sets the background alpha to 0.5 and fades each non-title sibling
                // to half.
                view2.setBackgroundAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                // The parent is cast to ViewGroup. With no parent, the sibling pass is skipped and
                // only the background changes.
                ViewGroup magicalCallback = (ViewGroup) view2.getParent();
                if (magicalCallback != null) {
                    float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    // The preview page's views around the picture (title bar, bottom bar, ...).
                    ArrayList<View> arrayList = animViews(magicalCallback, view2);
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

    /** The views of the preview page other than the picture itself. */
    private static ArrayList<View> animViews(ViewGroup page, View picture) {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            // This is an identity comparison, so only this exact picture view instance is left
            // out. Every other child is kept in index order.
            if (page.getChildAt(i) != picture) {
                views.add(page.getChildAt(i));
            }
        }
        return views;
    }
}
