/*
 * Builds the sign-up screen, where a user enters a phone number or an email plus a password,
 * checks the account, and then schedules the sign-up task. createViewBinding inflates the layout
 * and fails fast if any required view is missing. initListeners then wires the click, checkbox and
 * text-change handlers. initData picks the mode from the "loginType" intent extra in Chinese
 * locales, or forces email-only otherwise, through switchLoginType. switchLoginType stores the
 * mode in loginType and toggles which input groups are visible. submitRegister later reads that
 * field to choose which input to check, and it reports results through showPopup and the shared
 * popupManager.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.SignRegisterBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;
import app.dialog.ToastDialogFragment;
import fenveto.ImageUploadViewModel;
import app.ui.handlers.AgreementSpan;
import app.ui.handlers.Scheduler;
import app.ui.handlers.PasswordVisibilityListener2;
import app.ui.handlers.SendCodeTimer;
import app.ui.handlers.SignRegisterClickListener;
import app.ui.handlers.SignRegisterTask;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;
import app.locale.LocaleHelper;
import app.util.StringUtils;

import java.util.Locale;

/**
 * 登录注册界面
 */
public class SignRegisterActivity extends BaseActivity<SignRegisterBinding> {
    /** 登录类型：1 手机号，2 邮箱，3 仅邮箱 */
    public int loginType = 1;
    public ImageUploadViewModel viewModel;
    /**
     * 提示弹框
     */
    public final ToastDialogFragment popupManager = new ToastDialogFragment();
    /**
     * Both timers take this activity and differ only in their int argument (1 here, 0 for
     * telCodeTimer). onDestroy cancels both of them.
     */
    public final SendCodeTimer emailCodeTimer = new SendCodeTimer(this, 1);
    public final SendCodeTimer telCodeTimer = new SendCodeTimer(this, 0);

    @Override
    public final ViewBinding createViewBinding() {
        // The layout is inflated with no parent and attachToRoot false. The returned view is the
        // layout root itself, which the binding later casts to ConstraintLayout.
        final View view = getLayoutInflater().inflate(R.layout.activity_sign_register, null, false);
        // 依次查找必需的子控件，缺少任何一个都抛出异常
        int missingId;
        // This is a labeled block. Each lookup stores its id in missingId before the null check,
        // so a break leaves behind the id of the first absent view for the error message. Falling
        // off the end of the block is impossible, because the last step returns.
        missing:
        {
            missingId = R.id.cb_privacy;
            final CheckBox cbPrivacy = (CheckBox) ViewBindings.findChildViewById(view, missingId);
            if (cbPrivacy == null) break missing;
            missingId = R.id.cb_pwd02_preview;
            final CheckBox cbPwd02Preview = (CheckBox) ViewBindings.findChildViewById(view, missingId);
            if (cbPwd02Preview == null) break missing;
            missingId = R.id.cb_pwd_preview;
            final CheckBox cbPwdPreview = (CheckBox) ViewBindings.findChildViewById(view, missingId);
            if (cbPwdPreview == null) break missing;
            missingId = R.id.cl_email;
            final ShapeConstraintLayout clEmail = (ShapeConstraintLayout) ViewBindings.findChildViewById(view, missingId);
            if (clEmail == null) break missing;
            missingId = R.id.cl_email_code;
            final ShapeConstraintLayout clEmailCode = (ShapeConstraintLayout) ViewBindings.findChildViewById(view, missingId);
            if (clEmailCode == null) break missing;
            missingId = R.id.cl_tel;
            final ShapeConstraintLayout clTel = (ShapeConstraintLayout) ViewBindings.findChildViewById(view, missingId);
            if (clTel == null) break missing;
            missingId = R.id.cl_tel_code;
            final ShapeConstraintLayout clTelCode = (ShapeConstraintLayout) ViewBindings.findChildViewById(view, missingId);
            if (clTelCode == null) break missing;
            missingId = R.id.et_email;
            final EditText etEmail = (EditText) ViewBindings.findChildViewById(view, missingId);
            if (etEmail == null) break missing;
            missingId = R.id.et_email_code;
            final EditText etEmailCode = (EditText) ViewBindings.findChildViewById(view, missingId);
            if (etEmailCode == null) break missing;
            missingId = R.id.et_password;
            final EditText etPassword = (EditText) ViewBindings.findChildViewById(view, missingId);
            if (etPassword == null) break missing;
            missingId = R.id.et_password_02;
            final EditText etPassword02 = (EditText) ViewBindings.findChildViewById(view, missingId);
            if (etPassword02 == null) break missing;
            missingId = R.id.et_tel;
            final EditText etTel = (EditText) ViewBindings.findChildViewById(view, missingId);
            if (etTel == null) break missing;
            missingId = R.id.et_tel_code;
            final EditText etTelCode = (EditText) ViewBindings.findChildViewById(view, missingId);
            if (etTelCode == null) break missing;
            missingId = R.id.iv_logo;
            // iv_logo, ll_bottom, ll_register_content, ll_tab, tv_area_code and tv_guest_mode are
            // only checked for presence. They are not passed to the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, missingId) == null) break missing;
            missingId = R.id.ll_bottom;
            if ((LinearLayout) ViewBindings.findChildViewById(view, missingId) == null) break missing;
            missingId = R.id.ll_email_nor;
            final LinearLayout llEmailNor = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (llEmailNor == null) break missing;
            missingId = R.id.ll_email_only;
            final LinearLayout llEmailOnly = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (llEmailOnly == null) break missing;
            missingId = R.id.ll_email_sel;
            final LinearLayout llEmailSel = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (llEmailSel == null) break missing;
            missingId = R.id.ll_goto_login;
            final LinearLayout llGotoLogin = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (llGotoLogin == null) break missing;
            missingId = R.id.ll_register_content;
            if ((LinearLayout) ViewBindings.findChildViewById(view, missingId) == null) break missing;
            missingId = R.id.ll_tab;
            if ((LinearLayout) ViewBindings.findChildViewById(view, missingId) == null) break missing;
            missingId = R.id.ll_tel_nor;
            final LinearLayout llTelNor = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (llTelNor == null) break missing;
            missingId = R.id.ll_tel_sel;
            final LinearLayout llTelSel = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (llTelSel == null) break missing;
            missingId = R.id.tv_area_code;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break missing;
            missingId = R.id.tv_email_code_send;
            final TextView tvEmailCodeSend = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (tvEmailCodeSend == null) break missing;
            missingId = R.id.tv_guest_mode;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break missing;
            missingId = R.id.tv_register;
            final TextView tvRegister = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (tvRegister == null) break missing;
            missingId = R.id.tv_sign_tips_06;
            final TextView tvSignTips06 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (tvSignTips06 == null) break missing;
            missingId = R.id.tv_tel_code_send;
            final TextView tvTelCodeSend = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (tvTelCodeSend == null) break missing;
            // The root must be a ConstraintLayout, or the cast throws ClassCastException. The
            // argument order must match the SignRegisterBinding constructor exactly.
            return new SignRegisterBinding((ConstraintLayout) view, cbPrivacy, cbPwd02Preview, cbPwdPreview,
                    clEmail, clEmailCode, clTel, clTelCode, etEmail, etEmailCode, etPassword, etPassword02,
                    etTel, etTelCode, llEmailNor, llEmailOnly, llEmailSel, llGotoLogin, llTelNor, llTelSel,
                    tvEmailCodeSend, tvRegister, tvSignTips06, tvTelCodeSend);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // "package:type/entry" name, so the exception names the missing view.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ImageUploadViewModel.class);
    }

    @Override
    public final void initListeners() {
        // The int given to SignRegisterClickListener selects the action for each view. Here 0 and
        // 1 go to the two tab views, 2 and 3 to the two send-code views, 4 to go-to-login and 5 to
        // register. Each number must stay paired with its view.
        viewBinding.llTelNor.setOnClickListener(new SignRegisterClickListener(this, 0));
        viewBinding.llEmailNor.setOnClickListener(new SignRegisterClickListener(this, 1));
        // Index 0 drives the first password field's preview checkbox, and index 1 drives the
        // confirmation field's checkbox.
        viewBinding.cbPwdPreview.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, 0));
        viewBinding.cbPwd02Preview.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, 1));
        viewBinding.tvTelCodeSend.setOnClickListener(new SignRegisterClickListener(this, 2));
        viewBinding.tvEmailCodeSend.setOnClickListener(new SignRegisterClickListener(this, 3));

        // A single watcher instance is shared by all six input fields. An edit in any of them runs
        // the same callback, including edits made by setText in switchLoginType.
        final n2_2 textWatcher = new n2_2(this, 4);
        viewBinding.etTel.addTextChangedListener(textWatcher);
        viewBinding.etTelCode.addTextChangedListener(textWatcher);
        viewBinding.etEmail.addTextChangedListener(textWatcher);
        viewBinding.etEmailCode.addTextChangedListener(textWatcher);
        viewBinding.etPassword.addTextChangedListener(textWatcher);
        viewBinding.etPassword02.addTextChangedListener(textWatcher);
        viewBinding.llGotoLogin.setOnClickListener(new SignRegisterClickListener(this, 4));
        viewBinding.tvRegister.setOnClickListener(new SignRegisterClickListener(this, 5));

        initAgreementText();
    }

    @Override
    public final void initData() {
        // 只有中文模式才会有两个选项可以切换，否则只有邮箱一个固定选项
        // 如果是其他语言，就初始化为邮箱注册，不需要切换按钮
        final boolean chinese = Locale.CHINESE.getLanguage().equals(LocaleHelper.getLocale(this).getLanguage());
        if (chinese) {
            // 注册页面的登录类型是不同界面携带过来的
            final String loginType = getIntent().getStringExtra("loginType");
            // In Chinese mode the extra is required. A missing extra throws a NullPointerException
            // before any view is switched.
            if (loginType == null) {
                throw new NullPointerException("Name is null");
            }
            final int type;
            // "TEL" maps to 1, "EMAIL" to 2 and "EMAIL_ONLY" to 3. Any other string throws
            // IllegalArgumentException. For example, "EMAIL" gives type 2, which shows the email
            // tab as selected with the phone tab still offered.
            if (loginType.equals("TEL")) {
                type = 1;
            } else if (loginType.equals("EMAIL")) {
                type = 2;
            } else {
                if (!loginType.equals("EMAIL_ONLY")) {
                    throw new IllegalArgumentException("No enum constant com.talvelia.audio.constant.type.LoginType."
                            .concat(loginType));
                }
                type = 3;
            }
            this.loginType = type;
            switchLoginType(this.loginType);
        } else {
            // 仅邮箱注册
            switchLoginType(3);
        }
    }

    @Override
    public final void onDestroy() {
        // Both timers are cancelled before super.onDestroy.
        emailCodeTimer.cancel();
        telCodeTimer.cancel();
        super.onDestroy();
    }

    /**
     * 发送注册请求
     */
    public final void submitRegister() {
        // 是否是手机号码注册模式，以及电话/邮箱的输入内容
        final boolean isPhoneRegister = loginType == 1;
        // Both fields are read whatever the mode. Only loginType 1 counts as phone mode, so modes
        // 2 and 3 both validate and submit the email field.
        final String telAccount = viewBinding.etTel.getText().toString();
        final String emailAccount = viewBinding.etEmail.getText().toString();
        final String account = isPhoneRegister ? telAccount : emailAccount;
        String code = String.valueOf(1);

        // 前置检查：是否输入账号
        if (isPhoneRegister && telAccount.isEmpty()) {
            // Every failed check shows a fail popup that closes after 1500 ms, then returns before
            // any task is posted. Emptiness is checked before format, so an empty field reports
            // the "empty" message rather than the format one.
            showPopup(R.drawable.icon_pop_fail, 1500, getString(R.string.pop_error_tel_empty), false);
            return;
        }
        if (!isPhoneRegister && emailAccount.isEmpty()) {
            showPopup(R.drawable.icon_pop_fail, 1500, getString(R.string.pop_error_email_empty), false);
            return;
        }
        // 前置检查：账号是否正确
        if (isPhoneRegister && !StringUtils.matches(telAccount, "^\\d{11}$")) {
            // The phone number must be exactly 11 digits. "12345678901" passes; "+8612345678901"
            // and "1234567890" fail.
            showPopup(R.drawable.icon_pop_fail, 1500, getString(R.string.pop_error_tel_format), false);
            return;
        }
        if (!isPhoneRegister && !StringUtils.matches(emailAccount, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
            showPopup(R.drawable.icon_pop_fail, 1500, getString(R.string.pop_error_email_format), false);
            return;
        }
        // 准备注册操作
        showPopup(R.drawable.icon_pop_loading, -1, getString(R.string.pop_loading), true);
        // The loading popup is shown with close delay -1 and the indicator on. The task runs 1200
        // ms later on the main looper. It receives the chosen account, the fixed code string and
        // true when the mode is not phone.
        new Handler(Looper.getMainLooper()).postDelayed(
                new SignRegisterTask(this, account, code, !isPhoneRegister),
                1200
        );
    }

    /**
     * 根据切换登录类型刷新
     * @param loginType 登录类型
     */
    public final void switchLoginType(int loginType) {
        // The field is set first so that submitRegister sees the new mode even if no case matches.
        this.loginType = loginType;
        // Modes 1 to 3 become cases 0 to 2. Any other value matches no case, so visibility stays
        // as it was, but the field is still stored and the inputs are still cleared.
        final int typeCode = loginType - 1;
        switch (typeCode) {
            case 0:
                // 中文在手机号码页面下
                viewBinding.llTelSel.setVisibility(View.VISIBLE);
                viewBinding.llEmailNor.setVisibility(View.VISIBLE);
                viewBinding.llTelNor.setVisibility(View.GONE);
                viewBinding.llEmailSel.setVisibility(View.GONE);

                viewBinding.llEmailOnly.setVisibility(View.GONE);
                viewBinding.clTel.setVisibility(View.VISIBLE);
                viewBinding.clTelCode.setVisibility(View.VISIBLE);

                viewBinding.clEmail.setVisibility(View.GONE);
                viewBinding.clEmailCode.setVisibility(View.GONE);
                break;
            case 1:
                // 中文在邮箱页面下
                viewBinding.llTelSel.setVisibility(View.GONE);
                viewBinding.llEmailNor.setVisibility(View.GONE);
                viewBinding.llTelNor.setVisibility(View.VISIBLE);
                viewBinding.llEmailSel.setVisibility(View.VISIBLE);

                viewBinding.llEmailOnly.setVisibility(View.GONE);
                viewBinding.clTel.setVisibility(View.GONE);
                viewBinding.clTelCode.setVisibility(View.GONE);

                viewBinding.clEmail.setVisibility(View.VISIBLE);
                viewBinding.clEmailCode.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 非中文默认邮箱界面
                viewBinding.llTelSel.setVisibility(View.GONE);
                viewBinding.llEmailNor.setVisibility(View.GONE);
                viewBinding.llTelNor.setVisibility(View.GONE);
                viewBinding.llEmailSel.setVisibility(View.GONE);

                viewBinding.llEmailOnly.setVisibility(View.VISIBLE);
                viewBinding.clTel.setVisibility(View.GONE);
                viewBinding.clTelCode.setVisibility(View.GONE);

                viewBinding.clEmail.setVisibility(View.VISIBLE);
                viewBinding.clEmailCode.setVisibility(View.VISIBLE);
                break;
        }
        // 切换后清空所有输入框内容
        viewBinding.etTel.setText("");
        // Only the account and password fields are cleared; the two code fields keep their text.
        // Each setText fires the shared text watcher.
        viewBinding.etEmail.setText("");

        viewBinding.etPassword.setText("");
        viewBinding.etPassword02.setText("");

        // The register button is disabled after every switch, including the first call from
        // initData.
        viewBinding.tvRegister.setEnabled(false);
    }

    /**
     * 显示弹框
     * @param drawableId 图片资源id
     * @param delayCloseMs 延迟自动关闭弹框时间
     * @param text 文本内容
     * @param shouldShowIndicator 是否显示正在加载的指示器
     */
    public final void showPopup(int drawableId, int delayCloseMs, String text, boolean shouldShowIndicator) {
        // Normally the new popup is posted at once. When the popup is showing, it is dismissed
        // first and the popup is posted 200 ms later.
        long localTime = 0L;
        // If a popup is currently attached, it is dismissed, and the next one is posted 200 ms
        // later. Otherwise the delay stays 0 and the next popup is posted at once.
        if (popupManager.isAdded()) {
            popupManager.dismiss();
            localTime = 200L;
        }
        // Scheduler receives the activity, icon, text, indicator flag, close delay and the
        // selector 4. The feedback screen passes 5 as the selector instead.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Scheduler(this, drawableId, text, shouldShowIndicator, delayCloseMs, 4),
                localTime
        );
    }

    /**
     * The policy and agreement phrases are located inside the full tip text, and each is made a
     * clickable blue span. For example, with the full text "Read Policy and Agreement" and the
     * phrase "Policy", the span covers indices 5 to 11.
     */
    private void initAgreementText() {
        final SignRegisterBinding binding = viewBinding;
        final String policyString = getString(R.string.span_policy);
        final String agreementString = getString(R.string.span_agreement);
        final String fullString = getString(R.string.sign_tips_06);

        // indexOf returns the first occurrence only. Each phrase string must occur in the tip
        // text, because a -1 start would make setSpan throw IndexOutOfBoundsException.
        final int policyStart = fullString.indexOf(policyString);
        final int policyEnd = policyStart + policyString.length();
        final int agreementStart = fullString.indexOf(agreementString);
        final int agreementEnd = agreementStart + agreementString.length();

        final SpannableString spannableString = new SpannableString(fullString);
        // AgreementSpan takes index 0 for the policy range and 1 for the agreement range. A
        // ForegroundColorSpan colors each range blue over the same indices.
        AgreementSpan spanSecretText = new AgreementSpan(this, 0);
        spannableString.setSpan(spanSecretText, policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_blue)), policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AgreementSpan spanPrivateText = new AgreementSpan(this, 1);
        spannableString.setSpan(spanPrivateText, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_blue)), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps to the clickable spans. A transparent highlight
        // color hides the press highlight.
        binding.tvSignTips06.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSignTips06.setText(spannableString);
        binding.tvSignTips06.setHighlightColor(Color.TRANSPARENT);
    }

}
