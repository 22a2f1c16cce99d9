/*
 * Drives the login screen. Through updateLoginButtonState, the login button is enabled only when
 * both the account and password fields hold text, and the account hint depends on isPhoneLogin.
 * initData reads the auto-jump flag, and when the configured id is not empty it sets up a WXAPI on
 * the shared WxLoginManager under that manager's lock. onDestroy removes this screen's
 * LoginActivityHolder from the manager's callbacks. initListener wires the clicks, the password
 * preview toggle and one shared text watcher. showTipDialog shows a single reusable message
 * dialog.
 */
package com.selviro.ai.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.voiceassistant.CountryCodeDialogFragment;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.CommonDialog;

import com.bumptech.glide.d_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.talvelia.audio.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;

import app.viewmodel.SendCodeViewModel;

import app.ui.handlers.SwitchCheckedListener;

import app.view.ViewUtils;

import databinding.DelayedTask;

import app.speech.AppConfig;
import app.speech.ConfigHolder;
import app.speech.WxLoginHolder;
import app.speech.WxLoginManager;

import app.util.StringUtils;

import views.ViewFinder;

import app.ui.handlers2.LoginClickListener;
import app.ui.handlers2.LoginActivityHolder;

// 登录页面
public class LoginActivity extends BaseActivity<DelayedTask> {
    /**
     * Obtained in initData from ViewModelProvider, so it survives configuration changes.
     */
    public SendCodeViewModel viewModel;

    /**
     * Set in initView. When true, the account hint asks for a phone number or email; when false,
     * it asks for email only.
     */
    public boolean isPhoneLogin;
    /**
     * Left null until showTipDialog first needs it, then reused for later messages.
     */
    public CommonDialog tipDialog;
    public CountryCodeDialogFragment loadingHelper = new CountryCodeDialogFragment();
    public final LoadingDialog voiceRecorder = new LoadingDialog();

    /**
     * Starts as true and is replaced in initData by the is_auto_jump_ai extra, whose fallback is
     * also true.
     */
    public boolean isAutoJump = true;
    /**
     * The field is final, so onDestroy removes exactly this instance from wxManager.callbacks.
     */
    public final LoginActivityHolder loginListener = new LoginActivityHolder(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WxLoginManager wxManager = WxLoginHolder.wxManager;
        LoginActivityHolder listener = loginListener;
        if (listener != null) {
            // Removing the listener on destroy means the shared WxLoginManager no longer keeps
            // this screen's listener after the activity is gone.
            wxManager.callbacks.remove(listener);
        }
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_login, null, false);
        int missingId = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            missingId = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck =
                    (AgreementCheckBox) ViewFinder.findChildViewById(view, R.id.cb_user_agree_check);
            if (cbUserAgreeCheck != null) {
                missingId = R.id.cl_password;
                if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password) != null) {
                    missingId = R.id.cl_user_id;
                    if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
                        missingId = R.id.imageView;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView) != null) {
                            missingId = R.id.ll_id_email;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_email) != null) {
                                missingId = R.id.ll_id_phone;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_phone) != null) {
                                    missingId = R.id.ll_id_type;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_type) != null) {
                                        missingId = R.id.ll_phone_code;
                                        LinearLayout llPhoneCode =
                                                (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_phone_code);
                                        if (llPhoneCode != null) {
                                            missingId = R.id.ll_three_login;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_three_login) != null) {
                                                missingId = R.id.ll_wechat;
                                                LinearLayout llWechat =
                                                        (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_wechat);
                                                if (llWechat != null) {
                                                    missingId = R.id.login_welcome_tip;
                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.login_welcome_tip) != null) {
                                                        missingId = R.id.tab_id_type_email;
                                                        if ((ShapeView) ViewFinder.findChildViewById(view, R.id.tab_id_type_email) != null) {
                                                            missingId = R.id.tab_id_type_phone;
                                                            if ((ShapeView) ViewFinder.findChildViewById(view, R.id.tab_id_type_phone)
                                                                    != null) {
                                                                missingId = R.id.tv_forget_password;
                                                                TextView tvForgetPassword = (TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_forget_password);
                                                                if (tvForgetPassword != null) {
                                                                    missingId = R.id.tv_id_type_email;
                                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_id_type_email) != null) {
                                                                        missingId = R.id.tv_id_type_phone;
                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_id_type_phone) != null) {
                                                                            missingId = R.id.tv_login;
                                                                            TextView tvLogin = (TextView) ViewFinder.findChildViewById(view,
                                                                                    R.id.tv_login);
                                                                            if (tvLogin != null) {
                                                                                missingId = R.id.tv_password;
                                                                                EditText tvPassword = (EditText) ViewFinder.findChildViewById(view,
                                                                                        R.id.tv_password);
                                                                                if (tvPassword != null) {
                                                                                    missingId = R.id.tv_phone_code;
                                                                                    TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(view,
                                                                                            R.id.tv_phone_code);
                                                                                    if (tvPhoneCode != null) {
                                                                                        missingId = R.id.tv_register;
                                                                                        TextView tvRegister = (TextView) ViewFinder.findChildViewById(view,
                                                                                                R.id.tv_register);
                                                                                        if (tvRegister != null) {
                                                                                            missingId = R.id.tv_user_id;
                                                                                            EditText tvUserId = (EditText) ViewFinder.findChildViewById(view,
                                                                                                    R.id.tv_user_id);
                                                                                            if (tvUserId != null) {
                                                                                                return new DelayedTask((ConstraintLayout) view, cbPasswordPreview,
                                                                                                        cbUserAgreeCheck, llPhoneCode, llWechat, tvForgetPassword,
                                                                                                        tvLogin, tvPassword, tvPhoneCode, tvRegister, tvUserId);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The fallback is true, so an intent without the extra keeps auto-jump on.
        isAutoJump = getIntent().getBooleanExtra("is_auto_jump_ai", true);
        viewModel = (SendCodeViewModel) new ViewModelProvider(this).get(SendCodeViewModel.class);

        WxLoginManager wxManager = WxLoginHolder.wxManager;
        AppConfig config = ConfigHolder.config;
        // The value read from config.appVersion is used as the id for createWXAPI and registerApp,
        // and config.appKey is stored in openId.
        String wxAppId = config.appVersion;
        String wxAppKey = config.appKey;

        // Locking wxManager keeps these field writes and the registration from interleaving with
        // other code that synchronizes on the same manager.
        synchronized (wxManager) {
            // When the id is empty, no field is written and loggedIn keeps whatever value it
            // already had.
            if (!StringUtils.isEmpty(wxAppId)) {
                wxManager.accessToken = wxAppId;
                wxManager.openId = wxAppKey;
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, wxAppId);
                wxManager.wxApi = wxapi;
                wxapi.registerApp(wxAppId);
                // loggedIn is set only after registerApp has been called on the new instance.
                wxManager.loggedIn = true;
            }
        }
    }

    @Override
    public final void initListener() {
        // LoginClickListener indices 0 to 4 are each given to one view: forget password, register,
        // login, phone code and the wechat row.
        binding.tvForgetPassword.setOnClickListener(new LoginClickListener(this, 0));
        binding.tvRegister.setOnClickListener(new LoginClickListener(this, 1));
        binding.tvLogin.setOnClickListener(new LoginClickListener(this, 2));
        binding.llPhoneCode.setOnClickListener(new LoginClickListener(this, 3));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new SwitchCheckedListener(this, 4));

        // One watcher instance is added to both fields, so an edit in either one reaches the same
        // object.
        n2_2 textWatcher = new n2_2(this, 9);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        binding.llWechat.setOnClickListener(new LoginClickListener(this, 4));
    }

    @Override
    public final void initView() {
        ViewUtils.setupStatusBar(getWindow());
        // 准备原始文本和需要标亮的文本

        String textToHighlight = getString(R.string.ysai_to_register);
        // The highlighted text is appended at the end, so indexOf normally finds it at the length
        // of the no-account text. If that prefix already contains the same text, the earlier
        // position wins. Example: a 10-character prefix and a 4-character suffix give the span 10
        // to 14.
        String originalText = getString(R.string.ysai_no_account) + textToHighlight;
        // 获取需要标亮的文本在原始文本中的起始位置
        int startIndex = originalText.indexOf(textToHighlight);
        int endIndex = startIndex + textToHighlight.length();

        // 设置原始文本
        SpannableString spannableString = new SpannableString(originalText);

        // 设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.ai_primary_color));
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not take
        // the color.
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置到TextView上
        binding.tvRegister.setText(spannableString);

        // Called once here so the button's enabled state matches whatever text the fields hold at
        // startup.
        updateLoginButtonState();

        isPhoneLogin = d_2.p(this);
        binding.tvPhoneCode.setText("+86");
        // The phone-code row is hidden whatever isPhoneLogin is; only the hint below changes.
        binding.llPhoneCode.setVisibility(View.GONE);

        if (isPhoneLogin) {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_phone_or_email));
        } else {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_email));
        }
    }

    /**
     * Both lengths must be above zero, and whitespace counts as text. Example: id "a" with an
     * empty password leaves the button disabled, while id "a" with password " " enables it.
     */
    public final void updateLoginButtonState() {
        String userNumber = binding.tvUserId.getText().toString();
        String userPassword = binding.tvPassword.getText().toString();
        boolean isUserNumber = userNumber.length() > 0;
        boolean isPassword = userPassword.length() > 0;
        binding.tvLogin.setEnabled(isUserNumber && isPassword);
    }

    /**
     * The dialog is created on first use and then reused. Nothing is shown when isAdded() reports true
     * or when the activity is not active.
     */
    public final void showTipDialog(String str) {
        if (this.tipDialog == null) {
            this.tipDialog = new CommonDialog();
        }
        if (this.tipDialog.isAdded() || !isActive) {
            return;
        }
        this.tipDialog.title = getString(R.string.ysai_tip);
        this.tipDialog.showCancel = false;
        // Title, showCancel and message are reassigned on every call, so the reused dialog always
        // shows the latest message with no cancel option.
        this.tipDialog.message = str;
        this.tipDialog.show(getSupportFragmentManager(), TAG);
    }
    public static final int INITIAL_VALUE = 0x00000000;
}
