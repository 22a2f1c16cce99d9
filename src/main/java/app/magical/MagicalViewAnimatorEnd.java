package app.magical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

import app.dispatch2.TaskDispatcher2;
import app.ui.attrs.m_2;

/**
 * On animation end, mode 0 calls view.g(). Any other mode hands control to the m_2 behind the
 * view's callback.
 */
public final class MagicalViewAnimatorEnd extends AnimatorListenerAdapter {


    public final int mode;

    public final MagicalView view;

    public MagicalViewAnimatorEnd(MagicalView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode){
            case 0:
                int i = MagicalView.x_3;
                this.view.g();
                break;

            default:
                MagicalCallback magicalCallback = this.view.w;
                if (magicalCallback != null) {
                    m_2 fragment = (m_2) ((TaskDispatcher2) magicalCallback).b;
                    // m0() runs only when Z0 is set, the host is one of the two PictureSelector
                    // activities, and D0() holds. Otherwise h0() runs.
                    if (fragment.Z0 && (fragment.h() instanceof PictureSelectorSupporterActivity || fragment.h() instanceof PictureSelectorTransparentActivity) && fragment.D0()) {
                        fragment.m0();
                        return;
                    }
                    fragment.h0();
                    return;
                }
                break;

        }

    }
}
