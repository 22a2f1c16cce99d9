/*
 * Listens for the end of a MagicalView animation, with the action chosen by mode. Mode 0 restarts
 * the view through start(true). Any other mode finds the fragment that hosts the view and then
 * either finishes that fragment's activity or pops the activity's fragment back stack.
 */
package app.magical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

import app.dispatch2.TaskDispatcher2;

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
                this.view.start(true);
                break;

            default:
                // The host fragment is cast to PictureSelectorPreviewFragment, so this branch
                // requires the view to sit inside that fragment type. Any other host type throws
                // ClassCastException.
                Fragment magicalCallback = FragmentManager.findFragment(this.view);
                if (magicalCallback != null) {
                    PictureSelectorPreviewFragment fragment = (PictureSelectorPreviewFragment) magicalCallback;
                    // An external preview (the only page of one of the two PictureSelector
                    // activities) closes its activity. Otherwise the preview page is popped.
                    if (fragment.getParentFragmentManager().getFragments().size() == 1 && (fragment.getActivity() instanceof PictureSelectorSupporterActivity || fragment.getActivity() instanceof PictureSelectorTransparentActivity)) {
                        fragment.requireActivity().finish();
                        return;
                    }
                    // This pops the activity's support fragment manager, not the parent fragment
                    // manager whose size is checked above.
                    fragment.requireActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
                break;

        }

    }
}
