/*
 * Stores the root and five views of one screen in final fields and returns the root
 * ConstraintLayout from getRoot.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_edit_email: the views its screen looks up, by id. */
public final class EditEmailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivArrow;
    public final TextView tvChange;
    public final TextView tvGetVcode;
    /**
     * Typed EditText, as is tvVcode below, so these two take typed input, while tvChange and
     * tvGetVcode are plain TextViews.
     */
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * No argument is checked; passing the two EditTexts in swapped order compiles but crosses the
     * fields.
     */
    public EditEmailBinding(ConstraintLayout rootView, ImageView ivArrow, TextView tvChange, TextView tvGetVcode, EditText tvUserId, EditText tvVcode) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvChange = tvChange;
        this.tvGetVcode = tvGetVcode;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
