/*
 * Holds the root and twelve views of one screen in final fields set once by the constructor, and
 * returns the ConstraintLayout root from getRoot. Compared with EditPasswordBinding it drops
 * tvRetrievePassword and adds cbUserAgreeCheck, tvRegister and tvToLogin.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.selviro.ai.ui.customview.AgreementCheckBox;

/** View binding of layout ai_activity_register: the views its screen looks up, by id. */
public final class RegisterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbPasswordPreviewAgain;
    /**
     * Typed as the app's AgreementCheckBox, not the plain CheckBox of the two fields above, so its
     * own methods are reachable without a cast.
     */
    public final AgreementCheckBox cbUserAgreeCheck;
    public final LinearLayout llPhoneCode;
    public final TextView tvGetVcode;
    public final EditText tvPassword;
    public final EditText tvPasswordAgain;
    public final TextView tvPhoneCode;
    public final TextView tvRegister;
    public final TextView tvToLogin;
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Three view kinds interleave here (CheckBox, EditText, TextView), and arguments of the same
     * kind can be swapped without a compile error; follow the parameter order exactly.
     */
    public RegisterBinding(ConstraintLayout rootView, CheckBox cbPasswordPreview, CheckBox cbPasswordPreviewAgain, AgreementCheckBox cbUserAgreeCheck, LinearLayout llPhoneCode, TextView tvGetVcode, EditText tvPassword, EditText tvPasswordAgain, TextView tvPhoneCode, TextView tvRegister, TextView tvToLogin, EditText tvUserId, EditText tvVcode) {
        this.rootView = rootView;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.llPhoneCode = llPhoneCode;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvPasswordAgain = tvPasswordAgain;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRegister = tvRegister;
        this.tvToLogin = tvToLogin;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
