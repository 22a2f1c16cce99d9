/*
 * Holds the views of a form with two ShapeEditText inputs, three image slots, an add row and a
 * submit TextView under a ConstraintLayout root. Each image slot is a triple of fields sharing a
 * suffix: a ShapeConstraintLayout, a ShapeableImageView and a delete ImageView. All fields are
 * final, set once by the constructor, and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class UserFeedbackBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    /**
     * The 01, 02 and 03 suffixes tie each delete ImageView to its sclImage and sivImage field by
     * name only; code handling a slot must use the same suffix on all three.
     */
    public final ImageView ivDelete01;
    public final ImageView ivDelete02;
    public final ImageView ivDelete03;
    public final ShapeConstraintLayout sclImage01;
    public final ShapeConstraintLayout sclImage02;
    public final ShapeConstraintLayout sclImage03;
    /**
     * setContact and setContent are fields, not setter methods; the set prefix is only part of
     * their names.
     */
    public final ShapeEditText setContact;
    public final ShapeEditText setContent;
    public final ShapeableImageView sivImage01;
    public final ShapeableImageView sivImage02;
    public final ShapeableImageView sivImage03;
    public final ShapeLinearLayout sllImageAdd;
    public final TextView tvSubmit;

    /**
     * Three-way runs of same-typed arguments (ImageViews, ShapeConstraintLayouts,
     * ShapeableImageViews) let a slot swap compile silently; keep the declared order.
     */
    public UserFeedbackBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivDelete01, ImageView ivDelete02, ImageView ivDelete03, ShapeConstraintLayout sclImage01, ShapeConstraintLayout sclImage02, ShapeConstraintLayout sclImage03, ShapeEditText setContact, ShapeEditText setContent, ShapeableImageView sivImage01, ShapeableImageView sivImage02, ShapeableImageView sivImage03, ShapeLinearLayout sllImageAdd, TextView tvSubmit) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDelete01 = ivDelete01;
        this.ivDelete02 = ivDelete02;
        this.ivDelete03 = ivDelete03;
        this.sclImage01 = sclImage01;
        this.sclImage02 = sclImage02;
        this.sclImage03 = sclImage03;
        this.setContact = setContact;
        this.setContent = setContent;
        this.sivImage01 = sivImage01;
        this.sivImage02 = sivImage02;
        this.sivImage03 = sivImage03;
        this.sllImageAdd = sllImageAdd;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Returns rootView typed as View, unlike the bindings here that narrow getRoot to
     * ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
