/*
 * Stores ten views of its layout as final fields, each set once by the constructor. Among them are
 * two EditText inputs, a CheckBox and an AgreementCheckBox. getRoot returns the top
 * ConstraintLayout.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.selviro.ai.ui.customview.AgreementCheckBox;

/** View binding of layout ai_activity_login: the views its screen looks up, by id. */
public final class DelayedTask implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckBox cbPasswordPreview;
    public final AgreementCheckBox cbUserAgreeCheck;
    public final LinearLayout llPhoneCode;
    public final LinearLayout llWechat;
    public final TextView tvForgetPassword;
    public final TextView tvLogin;
    /**
     * tvPassword and tvUserId are EditText rather than TextView, so they take typed input.
     */
    public final EditText tvPassword;
    public final TextView tvPhoneCode;
    public final TextView tvRegister;
    public final EditText tvUserId;

    /**
     * Four TextView, two EditText and two LinearLayout parameters each share a type, so the
     * caller's order decides which field gets which view. Nothing is null-checked.
     */
    public DelayedTask(ConstraintLayout rootView, CheckBox cbPasswordPreview, AgreementCheckBox cbUserAgreeCheck, LinearLayout llPhoneCode, LinearLayout llWechat, TextView tvForgetPassword, TextView tvLogin, EditText tvPassword, TextView tvPhoneCode, TextView tvRegister, EditText tvUserId) {
        this.rootView = rootView;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.llPhoneCode = llPhoneCode;
        this.llWechat = llWechat;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
        this.tvPassword = tvPassword;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRegister = tvRegister;
        this.tvUserId = tvUserId;
    }

    /**
     * Returns rootView, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
