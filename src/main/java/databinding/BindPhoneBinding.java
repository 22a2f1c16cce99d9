/*
 * Keeps eight views of its layout as final fields, each set once by the constructor. getRoot
 * returns the top ConstraintLayout.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_bind_phone: the views its screen looks up, by id. */
public final class BindPhoneBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout llPhoneCode;
    public final TextView tvChange;
    public final TextView tvGetVcode;
    public final TextView tvNotBind;
    public final TextView tvPhoneCode;
    /**
     * tvUserId and tvVcode are EditText despite their tv prefix, so they accept typed input,
     * unlike the four TextView fields above.
     */
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Four TextView and two EditText parameters each share a type, so swapping within either group
     * compiles. Arguments are stored without null checks.
     */
    public BindPhoneBinding(ConstraintLayout rootView, ImageView ivBack, LinearLayout llPhoneCode, TextView tvChange, TextView tvGetVcode, TextView tvNotBind, TextView tvPhoneCode, EditText tvUserId, EditText tvVcode) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llPhoneCode = llPhoneCode;
        this.tvChange = tvChange;
        this.tvGetVcode = tvGetVcode;
        this.tvNotBind = tvNotBind;
        this.tvPhoneCode = tvPhoneCode;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
