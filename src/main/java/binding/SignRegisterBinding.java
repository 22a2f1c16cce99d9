/*
 * Holds the root ConstraintLayout and twenty-three views: three CheckBoxes, four
 * ShapeConstraintLayouts, six EditTexts, six LinearLayouts and four TextViews. Every field is
 * final and assigned once in the constructor, and getRoot returns the root for the ViewBinding
 * contract.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class SignRegisterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * cbPwdPreview and cbPwd02Preview match etPassword and etPassword02 by name; nothing in this
     * class ties a check box to its input field.
     */
    public final CheckBox cbPrivacy;
    public final CheckBox cbPwd02Preview;
    public final CheckBox cbPwdPreview;
    public final ShapeConstraintLayout clEmail;
    public final ShapeConstraintLayout clEmailCode;
    public final ShapeConstraintLayout clTel;
    public final ShapeConstraintLayout clTelCode;
    /**
     * Six separate EditText fields with no grouping, so code reading the form's input must go to
     * each one by name.
     */
    public final EditText etEmail;
    public final EditText etEmailCode;
    public final EditText etPassword;
    public final EditText etPassword02;
    public final EditText etTel;
    public final EditText etTelCode;
    /**
     * The Nor and Sel layouts come in email and tel pairs by name only; this class holds no state
     * saying which of them is in use.
     */
    public final LinearLayout llEmailNor;
    public final LinearLayout llEmailOnly;
    public final LinearLayout llEmailSel;
    public final LinearLayout llGotoLogin;
    public final LinearLayout llTelNor;
    public final LinearLayout llTelSel;
    public final TextView tvEmailCodeSend;
    public final TextView tvRegister;
    public final TextView tvSignTips06;
    public final TextView tvTelCodeSend;

    /**
     * The constructor takes long runs of same-typed arguments, six EditTexts then six
     * LinearLayouts, so two swapped within a run still compile and land in each other's fields;
     * keep the declared order.
     */
    public SignRegisterBinding(ConstraintLayout rootView, CheckBox cbPrivacy, CheckBox cbPwd02Preview, CheckBox cbPwdPreview, ShapeConstraintLayout clEmail, ShapeConstraintLayout clEmailCode, ShapeConstraintLayout clTel, ShapeConstraintLayout clTelCode, EditText etEmail, EditText etEmailCode, EditText etPassword, EditText etPassword02, EditText etTel, EditText etTelCode, LinearLayout llEmailNor, LinearLayout llEmailOnly, LinearLayout llEmailSel, LinearLayout llGotoLogin, LinearLayout llTelNor, LinearLayout llTelSel, TextView tvEmailCodeSend, TextView tvRegister, TextView tvSignTips06, TextView tvTelCodeSend) {
        this.rootView = rootView;
        this.cbPrivacy = cbPrivacy;
        this.cbPwd02Preview = cbPwd02Preview;
        this.cbPwdPreview = cbPwdPreview;
        this.clEmail = clEmail;
        this.clEmailCode = clEmailCode;
        this.clTel = clTel;
        this.clTelCode = clTelCode;
        this.etEmail = etEmail;
        this.etEmailCode = etEmailCode;
        this.etPassword = etPassword;
        this.etPassword02 = etPassword02;
        this.etTel = etTel;
        this.etTelCode = etTelCode;
        this.llEmailNor = llEmailNor;
        this.llEmailOnly = llEmailOnly;
        this.llEmailSel = llEmailSel;
        this.llGotoLogin = llGotoLogin;
        this.llTelNor = llTelNor;
        this.llTelSel = llTelSel;
        this.tvEmailCodeSend = tvEmailCodeSend;
        this.tvRegister = tvRegister;
        this.tvSignTips06 = tvSignTips06;
        this.tvTelCodeSend = tvTelCodeSend;
    }

    /**
     * Returns the root typed as View; read rootView directly for ConstraintLayout methods.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
