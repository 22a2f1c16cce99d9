/*
 * Keeps the root and seven views of one screen in final fields and returns the ConstraintLayout
 * root through getRoot. It has the fields of EditEmailBinding plus llPhoneCode and tvPhoneCode.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_edit_phone: the views its screen looks up, by id. */
public final class EditPhoneBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivArrow;
    public final LinearLayout llPhoneCode;
    public final TextView tvChange;
    public final TextView tvGetVcode;
    public final TextView tvPhoneCode;
    /**
     * EditText rather than TextView, like tvVcode, so its text is editable input.
     */
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Three TextViews and two EditTexts follow one another; each is stored unchecked, so argument
     * order alone decides which field gets which view.
     */
    public EditPhoneBinding(ConstraintLayout rootView, ImageView ivArrow, LinearLayout llPhoneCode, TextView tvChange, TextView tvGetVcode, TextView tvPhoneCode, EditText tvUserId, EditText tvVcode) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llPhoneCode = llPhoneCode;
        this.tvChange = tvChange;
        this.tvGetVcode = tvGetVcode;
        this.tvPhoneCode = tvPhoneCode;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
