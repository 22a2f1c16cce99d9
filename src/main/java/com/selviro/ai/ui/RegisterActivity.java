/*
 * Runs the sign-up form: it builds the binding, keeps a SendCodeViewModel, and routes clicks,
 * password-visibility toggles and text edits to handler objects. updateSubmitEnabled and
 * updateSendCodeColor recompute button state from the current field contents, and initView calls
 * both once with the fields still empty. showTipDialog shows a single CommonDialog that is created
 * on first use and reused after that.
 */
package com.selviro.ai.ui;

import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.handlers2.MultiActionListener;
import app.ui.handlers2.PasswordVisibilityListener;
import app.ui.handlers2.RegisterClickListener;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.d_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;

import app.databinding.RegisterBinding;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.CountryCodeDialogFragment;

import app.view.ViewUtils;

import app.ui.handlers.VerifyCodeTimer;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import app.viewmodel.SendCodeViewModel;

import views.ViewFinder;

/**
 * 用户注册页面
 */
public class RegisterActivity extends BaseActivity<RegisterBinding> {
    public static final int DEFAULT_STATE = 0;
    /**
     * Obtained in initData through ViewModelProvider, so it lives across configuration changes.
     */
    public SendCodeViewModel viewModel;

    public CountryCodeDialogFragment formValidator = new CountryCodeDialogFragment();
    /**
     * Set in initView from d_2.p(this); it decides whether the user-id hint also mentions phone
     * numbers.
     */
    public boolean isPhoneMode;
    /**
     * Created on first use by showTipDialog and reused afterwards.
     */
    public CommonDialog tipDialog;
    public final VerifyCodeTimer textWatcher = new VerifyCodeTimer(this, 5);

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.ai_activity_register, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = R.id.cb_password_preview;
        bind:
        {
            CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(root, R.id.cb_password_preview);
            if (cbPasswordPreview == null) break bind;
            missingId = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain =
                    (CheckBox) ViewFinder.findChildViewById(root, R.id.cb_password_preview_again);
            if (cbPasswordPreviewAgain == null) break bind;
            missingId = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck =
                    (AgreementCheckBox) ViewFinder.findChildViewById(root, R.id.cb_user_agree_check);
            if (cbUserAgreeCheck == null) break bind;
            missingId = R.id.cl_password;
            // These containers and labels are only required to exist; they are not passed to
            // RegisterBinding.
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_password) == null) break bind;
            missingId = R.id.cl_password_again;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_password_again) == null) break bind;
            missingId = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_user_id) == null) break bind;
            missingId = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_vcode) == null) break bind;
            missingId = R.id.ll_id_email;
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_id_email) == null) break bind;
            missingId = R.id.ll_id_phone;
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_id_phone) == null) break bind;
            missingId = R.id.ll_id_type;
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_id_type) == null) break bind;
            missingId = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_phone_code);
            if (llPhoneCode == null) break bind;
            missingId = R.id.tab_id_type_email;
            if ((ShapeView) ViewFinder.findChildViewById(root, R.id.tab_id_type_email) == null) break bind;
            missingId = R.id.tab_id_type_phone;
            if ((ShapeView) ViewFinder.findChildViewById(root, R.id.tab_id_type_phone) == null) break bind;
            missingId = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(root, R.id.tv_get_vcode);
            if (tvGetVcode == null) break bind;
            missingId = R.id.tv_id_type_email;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_id_type_email) == null) break bind;
            missingId = R.id.tv_id_type_phone;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_id_type_phone) == null) break bind;
            missingId = R.id.tv_password;
            EditText tvPassword = (EditText) ViewFinder.findChildViewById(root, R.id.tv_password);
            if (tvPassword == null) break bind;
            missingId = R.id.tv_password_again;
            EditText tvPasswordAgain = (EditText) ViewFinder.findChildViewById(root, R.id.tv_password_again);
            if (tvPasswordAgain == null) break bind;
            missingId = R.id.tv_password_tip;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_password_tip) == null) break bind;
            missingId = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(root, R.id.tv_phone_code);
            if (tvPhoneCode == null) break bind;
            missingId = R.id.tv_register;
            TextView tvRegister = (TextView) ViewFinder.findChildViewById(root, R.id.tv_register);
            if (tvRegister == null) break bind;
            missingId = R.id.tv_register_welcome_tip;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_register_welcome_tip) == null) break bind;
            missingId = R.id.tv_to_login;
            TextView tvToLogin = (TextView) ViewFinder.findChildViewById(root, R.id.tv_to_login);
            if (tvToLogin == null) break bind;
            missingId = R.id.tv_user_id;
            EditText tvUserId = (EditText) ViewFinder.findChildViewById(root, R.id.tv_user_id);
            if (tvUserId == null) break bind;
            missingId = R.id.tv_vcode;
            EditText tvVcode = (EditText) ViewFinder.findChildViewById(root, R.id.tv_vcode);
            if (tvVcode == null) break bind;
            return new RegisterBinding((ConstraintLayout) root, cbPasswordPreview, cbPasswordPreviewAgain,
                    cbUserAgreeCheck, llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain, tvPhoneCode,
                    tvRegister, tvToLogin, tvUserId, tvVcode);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(SendCodeViewModel.class);
    }

    @Override
    public final void initListener() {
        binding.tvToLogin.setOnClickListener(new RegisterClickListener(this, 0));
        binding.llPhoneCode.setOnClickListener(new RegisterClickListener(this, 1));
        binding.tvGetVcode.setOnClickListener(new RegisterClickListener(this, 2));
        binding.tvRegister.setOnClickListener(new RegisterClickListener(this, 3));

        binding.cbPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));

        // One listener instance is shared by all four input fields, so an edit in any of them runs
        // the same handler.
        n2_2 inputChangeListener = new n2_2(this, 11);

        binding.tvUserId.addTextChangedListener(inputChangeListener);
        binding.tvVcode.addTextChangedListener(inputChangeListener);
        binding.tvPassword.addTextChangedListener(inputChangeListener);
        binding.tvPasswordAgain.addTextChangedListener(inputChangeListener);
    }

    @Override
    public final void initView() {
        ViewUtils.setupWindow(getWindow());

        String loginText = getString(R.string.ysai_to_login);
        String originalText = getString(R.string.ysai_have_account) + loginText;
        // indexOf finds the first occurrence of the login text, so the span covers it only if the
        // lead-in text does not already contain it. For example, "Have an account? " plus "Log in"
        // gives start 17 and end 23.
        int startIndex = originalText.indexOf(loginText);
        int endIndex = startIndex + loginText.length();

        SpannableString spannableString = new SpannableString(originalText);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ai_primary_color)), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvToLogin.setText(spannableString);

        // This email hint is replaced below once isPhoneMode is known.
        binding.tvUserId.setHint(R.string.ysai_please_input_email);
        binding.tvUserId.setInputType(InputType.TYPE_CLASS_TEXT);

        // Both are run here with empty fields, so the register button starts disabled and the
        // send-code text starts in the hint colour.
        updateSubmitEnabled();
        updateSendCodeColor();

        isPhoneMode = d_2.p(this);
        // 只显示中国的
        binding.tvPhoneCode.setText("+86");
        // The country-code row is hidden, so the fixed +86 is never picked by the user.
        binding.llPhoneCode.setVisibility(View.GONE);

        if (isPhoneMode) {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_phone_or_email));
        } else {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_email));
        }
    }

    /**
     * 更新发送验证码的文本颜色
     */
    public final void updateSendCodeColor() {
        boolean isValid = false;
        String target = binding.tvUserId.getText().toString();
        if (StringUtils.matches(target, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") ||
                StringUtils.matches(target, "^\\d{11}$")) {
            isValid = true;
        }
        // Both conditions are needed: while tvGetVcode is disabled, it keeps the hint colour even
        // when the address is valid.
        int colorInt = getColor(isValid && binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color
                : R.color.ai_hint_text_color);
        binding.tvGetVcode.setTextColor(colorInt);
    }

    /**
     * 更新注册按钮的点击状态
     */
    public final void updateSubmitEnabled() {
        // Only non-empty length is checked, so whitespace counts as input. Whether the two
        // passwords match is not checked here.
        boolean hasInput = binding.tvUserId.getText().length() > 0 &&
                binding.tvPassword.getText().length() > 0 &&
                binding.tvPasswordAgain.getText().length() > 0 &&
                binding.tvVcode.getText().length() > 0;
        binding.tvRegister.setEnabled(hasInput);
    }

    public final void showTipDialog(String message, MultiActionListener callback) {
        if (tipDialog == null) {
            tipDialog = new CommonDialog();
        }

        // The dialog is not shown again while it is already added, and in that case the message
        // and callback passed in are not applied.
        if (tipDialog.isAdded()) {
            return;
        }

        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = message;
        // A null callback leaves the callback from an earlier call in place instead of clearing
        // it.
        if (callback != null) {
            tipDialog.callback = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);

    }
}
