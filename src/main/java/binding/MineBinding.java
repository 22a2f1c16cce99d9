/*
 * Holds an avatar image, a user-info layout, five ShapeLinearLayout rows and two TextViews, each
 * final and set once by the constructor. getRoot returns the top ConstraintLayout for the
 * ViewBinding contract.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class MineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Material ShapeableImageView rather than a plain ImageView, so shape styling is available
     * through this field.
     */
    public final ShapeableImageView ivAvatar;
    public final LinearLayout llUserinfo;
    public final ShapeLinearLayout sllAppVersion;
    public final ShapeLinearLayout sllFeedback;
    public final ShapeLinearLayout sllLanguage;
    public final ShapeLinearLayout sllOther;
    public final ShapeLinearLayout sllSupport;
    public final TextView tvLanguage;
    public final TextView tvNickname;

    /**
     * The five ShapeLinearLayout arguments sit together and share a type, so a reordered call
     * compiles yet stores rows in the wrong fields.
     */
    public MineBinding(ConstraintLayout rootView, ShapeableImageView ivAvatar, LinearLayout llUserinfo, ShapeLinearLayout sllAppVersion, ShapeLinearLayout sllFeedback, ShapeLinearLayout sllLanguage, ShapeLinearLayout sllOther, ShapeLinearLayout sllSupport, TextView tvLanguage, TextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.llUserinfo = llUserinfo;
        this.sllAppVersion = sllAppVersion;
        this.sllFeedback = sllFeedback;
        this.sllLanguage = sllLanguage;
        this.sllOther = sllOther;
        this.sllSupport = sllSupport;
        this.tvLanguage = tvLanguage;
        this.tvNickname = tvNickname;
    }

    /**
     * Returns rootView typed as View; read the field directly for ConstraintLayout methods.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
