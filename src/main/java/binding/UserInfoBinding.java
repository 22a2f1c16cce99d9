/*
 * Holds an avatar image, a back ImageView, a LinearLayout, five ShapeLinearLayout rows, a nested
 * ConstraintLayout and five TextViews under a ConstraintLayout root. Every field is final and set
 * once by the constructor, and getRoot returns that root typed as ConstraintLayout.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of layout ai_activity_user_info: the views its screen looks up, by id. */
public final class UserInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Same type as rootView, so the first two constructor arguments can be swapped without a
     * compile error; the root must come first.
     */
    public final ConstraintLayout clDeviceActivation;
    public final ShapeableImageView ivAvatar;
    public final ImageView ivBack;
    public final LinearLayout llAvatar;
    /**
     * llDeleteAccount through llPhone are ShapeLinearLayout despite the ll prefix, while llAvatar
     * is a plain LinearLayout.
     */
    public final ShapeLinearLayout llDeleteAccount;
    public final ShapeLinearLayout llEmail;
    public final ShapeLinearLayout llNickname;
    public final ShapeLinearLayout llPassword;
    public final ShapeLinearLayout llPhone;
    public final TextView tvEmail;
    public final TextView tvLogout;
    public final TextView tvNickname;
    public final TextView tvNicknameTitle;
    public final TextView tvPhone;

    /**
     * Five ShapeLinearLayout and five TextView arguments each run together, so a reordered call
     * compiles and misplaces views; follow this list.
     */
    public UserInfoBinding(ConstraintLayout rootView, ConstraintLayout clDeviceActivation, ShapeableImageView ivAvatar, ImageView ivBack, LinearLayout llAvatar, ShapeLinearLayout llDeleteAccount, ShapeLinearLayout llEmail, ShapeLinearLayout llNickname, ShapeLinearLayout llPassword, ShapeLinearLayout llPhone, TextView tvEmail, TextView tvLogout, TextView tvNickname, TextView tvNicknameTitle, TextView tvPhone) {
        this.rootView = rootView;
        this.clDeviceActivation = clDeviceActivation;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.llAvatar = llAvatar;
        this.llDeleteAccount = llDeleteAccount;
        this.llEmail = llEmail;
        this.llNickname = llNickname;
        this.llPassword = llPassword;
        this.llPhone = llPhone;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvNicknameTitle = tvNicknameTitle;
        this.tvPhone = tvPhone;
    }

    /**
     * Covariant override: returns ConstraintLayout, so callers need no cast to use layout methods
     * on the root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
