/*
 * The removal state only detaches the view from its parent and keeps the view object. Any number
 * outside 1 to 4 falls to default and changes nothing.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

/** Applies a fragment view's target state: 1 removed, 2 visible, 3 gone, 4 invisible. */
public class ViewStates {
    public static void apply(View view, int state) {
        switch (state) {
            case 1:
                // A view whose parent is not a ViewGroup, or that has no parent, is left as it is.
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                return;
            case 2:
                view.setVisibility(View.VISIBLE);
                return;
            case 3:
                view.setVisibility(View.GONE);
                return;
            case 4:
                view.setVisibility(View.INVISIBLE);
                return;
            default:
        }
    }
}
