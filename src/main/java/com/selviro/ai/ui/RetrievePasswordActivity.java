/*
 * Builds the password-recovery screen. createBinding inflates the layout and refuses to continue
 * unless every required view is present. initData obtains a SendCodeViewModel, initListener
 * attaches click, checkbox and text-change listeners, and initView prepares the window, the
 * country code and the account hint. Two helpers keep the controls in step with the input:
 * updateRetrieveButtonState enables the submit button only when all four fields hold text, and
 * updateGetVcodeColor colours the get-code label when the account looks like an email or an
 * eleven-digit number. Messages go through one lazily created CommonDialog that is reused across
 * calls.
 */
package com.selviro.ai.ui;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.voiceassistant.CountryCodeDialogFragment;
import app.voiceassistant.CommonDialog;

import bindingutil.ViewLookup;

import com.bumptech.glide.d_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.viewmodel.SendCodeViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.ui.handlers.VerifyCodeTimer;

import app.view.ViewUtils;

import app.listener.ActivationListener;

import app.databinding.RetrievePasswordBinding;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers2.RetrievePasswordClickListener;
import app.ui.handlers2.PasswordVisibilityListener2;

import app.util.StringUtils;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordBinding> {
    public static final int DEFAULT_FLAG = 0;
    public SendCodeViewModel viewModel;
    public final VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(this, 6);
    /**
     * This is an alias of verifyCodeTimer. Both fields point at the single VerifyCodeTimer built
     * with this activity and 6, so state changed through one is seen through the other.
     */
    public final VerifyCodeTimer countDownTimer = verifyCodeTimer;
    /**
     * Set once in initView from d_2.p(this). In this class it only decides which hint the account
     * field shows.
     */
    public boolean isDomestic;
    public CountryCodeDialogFragment countryCodeDialog = new CountryCodeDialogFragment();

    // 查找布局中的必需控件，缺失时抛出异常
    @Override
    public final ViewBinding createBinding() {
        // Inflated with a null parent and attachToRoot false, so the root comes back detached and
        // is cast to ConstraintLayout only when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_retrieve_password, null, false);
        // id always holds the ID currently being looked up. When a lookup returns null, the nested
        // ifs fall through to the throw at the end with id still naming the absent view. For
        // example, if cl_password is absent, id equals R.id.cl_password and the exception names
        // that resource.
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewLookup.findChildViewById(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) ViewLookup.findChildViewById(view,
                    R.id.cb_password_preview_again);
            if (cbPasswordPreviewAgain != null) {
                id = R.id.cl_password;
                // The container layouts, tabs and tip texts are only checked for presence and are
                // not kept. Only the eleven arguments given to RetrievePasswordBinding at the
                // return reach the binding.
                if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, R.id.cl_password) != null) {
                    id = R.id.cl_password_again;
                    if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, R.id.cl_password_again) != null) {
                        id = R.id.cl_user_id;
                        if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, R.id.cl_user_id) != null) {
                            id = R.id.cl_vcode;
                            if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, R.id.cl_vcode) != null) {
                                id = R.id.ll_id_email;
                                if ((LinearLayout) ViewLookup.findChildViewById(view, R.id.ll_id_email) != null) {
                                    id = R.id.ll_id_phone;
                                    if ((LinearLayout) ViewLookup.findChildViewById(view, R.id.ll_id_phone) != null) {
                                        id = R.id.ll_id_type;
                                        if ((LinearLayout) ViewLookup.findChildViewById(view, R.id.ll_id_type) != null) {
                                            id = R.id.ll_phone_code;
                                            LinearLayout llPhoneCode = (LinearLayout) ViewLookup.findChildViewById(view,
                                                    R.id.ll_phone_code);
                                            if (llPhoneCode != null) {
                                                id = R.id.tab_id_type_email;
                                                if ((ShapeView) ViewLookup.findChildViewById(view,
                                                        R.id.tab_id_type_email) != null) {
                                                    id = R.id.tab_id_type_phone;
                                                    if ((ShapeView) ViewLookup.findChildViewById(view,
                                                            R.id.tab_id_type_phone) != null) {
                                                        id = R.id.tv_get_vcode;
                                                        TextView tvGetVcode = (TextView) ViewLookup.findChildViewById(view,
                                                                R.id.tv_get_vcode);
                                                        if (tvGetVcode != null) {
                                                            id = R.id.tv_id_type_email;
                                                            if ((TextView) ViewLookup.findChildViewById(view,
                                                                    R.id.tv_id_type_email) != null) {
                                                                id = R.id.tv_id_type_phone;
                                                                if ((TextView) ViewLookup.findChildViewById(view,
                                                                        R.id.tv_id_type_phone) != null) {
                                                                    id = R.id.tv_password;
                                                                    EditText tvPassword = (EditText) ViewBindings
                                                                            .findChildViewById(view, R.id.tv_password);
                                                                    if (tvPassword != null) {
                                                                        id = R.id.tv_password_again;
                                                                        EditText tvPasswordAgain = (EditText) ViewBindings
                                                                                .findChildViewById(view, R.id.tv_password_again);
                                                                        if (tvPasswordAgain != null) {
                                                                            id = R.id.tv_password_tip2;
                                                                            if ((TextView) ViewLookup.findChildViewById(view,
                                                                                    R.id.tv_password_tip2) != null) {
                                                                                id = R.id.tv_phone_code;
                                                                                TextView tvPhoneCode = (TextView) ViewBindings
                                                                                        .findChildViewById(view, R.id.tv_phone_code);
                                                                                if (tvPhoneCode != null) {
                                                                                    id = R.id.tv_retrieve_password;
                                                                                    TextView tvRetrievePassword = (TextView) ViewBindings
                                                                                            .findChildViewById(view,
                                                                                                    R.id.tv_retrieve_password);
                                                                                    if (tvRetrievePassword != null) {
                                                                                        id = R.id.tv_retrieve_password_welcome_tip;
                                                                                        if ((TextView) ViewLookup.findChildViewById(view,
                                                                                                R.id.tv_retrieve_password_welcome_tip)
                                                                                                != null) {
                                                                                            id = R.id.tv_user_id;
                                                                                            EditText tvUserId = (EditText) ViewBindings
                                                                                                    .findChildViewById(view, R.id.tv_user_id);
                                                                                            if (tvUserId != null) {
                                                                                                id = R.id.tv_vcode;
                                                                                                EditText tvVcode = (EditText) ViewBindings
                                                                                                        .findChildViewById(view, R.id.tv_vcode);
                                                                                                if (tvVcode != null) {
                                                                                                    // Reached only when every lookup above returned a
                                                                                                    // view. The root cast throws ClassCastException if
                                                                                                    // the layout root is not a ConstraintLayout.
                                                                                                    return new RetrievePasswordBinding(
                                                                                                            (ConstraintLayout) view,
                                                                                                            cbPasswordPreview,
                                                                                                            cbPasswordPreviewAgain,
                                                                                                            llPhoneCode, tvGetVcode,
                                                                                                            tvPassword, tvPasswordAgain,
                                                                                                            tvPhoneCode, tvRetrievePassword,
                                                                                                            tvUserId, tvVcode);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last attempted ID into a full name of the form
        // package:id/tv_vcode, for example when the verification-code field is the one absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // ViewModelProvider scoped to this activity returns the same SendCodeViewModel across
        // configuration changes instead of creating a new one.
        viewModel = new ViewModelProvider(this).get(SendCodeViewModel.class);
    }

    @Override
    public final void initListener() {
        // The three clickable views share the RetrievePasswordClickListener class and each
        // receives this activity. Only the integer argument, 0, 1 or 2, differs between them.
        binding.llPhoneCode.setOnClickListener(new RetrievePasswordClickListener(this, 0));
        binding.tvGetVcode.setOnClickListener(new RetrievePasswordClickListener(this, 1));
        binding.tvRetrievePassword.setOnClickListener(new RetrievePasswordClickListener(this, 2));

        // The two password checkboxes get separate PasswordVisibilityListener2 instances, built
        // with this activity and the indices 0 and 1.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, 0));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, 1));

        // One watcher instance is registered on all four inputs, so an edit in the account, code,
        // password or confirmation field reaches the same object.
        n2_2 tvWatcher = new n2_2(this, 12);
        binding.tvUserId.addTextChangedListener(tvWatcher);
        binding.tvVcode.addTextChangedListener(tvWatcher);
        binding.tvPassword.addTextChangedListener(tvWatcher);
        binding.tvPasswordAgain.addTextChangedListener(tvWatcher);
    }

    @Override
    public final void initView() {
        ViewUtils.setupWindow(getWindow());
        // Both update methods run here before any typing, so they read whatever text the freshly
        // inflated fields hold.
        updateRetrieveButtonState();
        updateGetVcodeColor();

        // isDomestic is computed only here. A later change in what d_2.p returns is not picked up
        // unless initView runs again.
        isDomestic = d_2.p(this);
        // 设置默认地区
        binding.tvPhoneCode.setText("+86");
        // The country-code row is hidden whether or not isDomestic is set. Its click listener
        // therefore cannot fire until other code makes the row visible again.
        binding.llPhoneCode.setVisibility(View.GONE);

        // Domestic users are prompted for a phone number or an email, and others only for an
        // email. updateGetVcodeColor still accepts both formats in either case.
        if (isDomestic) {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_phone_or_email));
        } else {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_email));
        }
    }

    // 用户id，验证码，新密码，确认密码均不为空时才可点击找回密码按钮
    public final void updateRetrieveButtonState() {
        // The && chain stops at the first empty field. With user id "a" and an empty password the
        // result is false and the button is disabled, and the last two fields are never read.
        // Whitespace counts as text, so a single space satisfies a field.
        binding.tvRetrievePassword.setEnabled(binding.tvUserId.getText().length() > 0 &&
                binding.tvPassword.getText().length() > 0 &&
                binding.tvPasswordAgain.getText().length() > 0 &&
                binding.tvVcode.getText().length() > 0
        );
    }

    // 验证 邮箱或手机格式是否正确，成功点击 验证码按钮 文字变颜色
    public final void updateGetVcodeColor() {
        // 验证邮箱或手机格式
        String text = binding.tvUserId.getText().toString();
        boolean isPhoneOrEmail = StringUtils.matches(text, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                || StringUtils.matches(text, "^\\d{11}$");
        // The primary colour needs both a valid format and an enabled tvGetVcode. While the label
        // is disabled it keeps the hint colour even for a valid address.
        binding.tvGetVcode.setTextColor(getColor((isPhoneOrEmail && binding.tvGetVcode.isEnabled()) ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    public final void updateSendButton() {
        // Only recolours the get-code label and does not change whether it is enabled.
        updateGetVcodeColor();
    }

    public final void showMessage(String message, ActivationListener confirmCallback2) {
        // Delegates unchanged to showTipDialog, so the same single-dialog rules apply.
        showTipDialog(message, confirmCallback2);
    }

    /* 提示框 */
    public CommonDialog commonDialog2;
    public final void showTipDialog(String message, ActivationListener confirmCallback2) {
        if (commonDialog2 == null) {
            commonDialog2 = new CommonDialog();
        }
        // If isAdded() is true, this returns before title, message or callback are changed.
        if (commonDialog2.isAdded()) {
            return;
        }
        // Title, the no-cancel flag and the message are reapplied on each show that gets past the
        // isAdded check.
        commonDialog2.title = getString(R.string.ysai_tip);
        commonDialog2.showCancel = false;
        commonDialog2.message = message;
        // A null callback leaves the one from an earlier call in place. A tip shown without a
        // callback can therefore still trigger the previous caller's handler.
        if (confirmCallback2 != null) {
            commonDialog2.callback = confirmCallback2;
        }
        // Shown through the support fragment manager under the activity's tag.
        commonDialog2.show(getSupportFragmentManager(), tag);
    }
}
