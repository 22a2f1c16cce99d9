/*
 * Builds and drives the screen for resetting a password or updating an account's phone, email or
 * password. initData reads the recoverType extra and maps it to a number from 1 to 6, kept in
 * recoverMode. It uses that number to show or hide six panels and to set labelFourth's text.
 * submitRecover reads recoverMode again to choose between the phone and email input, validates the
 * choice and asks the view model's uploader to send a code, reporting errors and progress through
 * showPopup. countDownTimer is created with the activity and cancelled in onDestroy.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.FormDetailBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import app.dialog.ToastDialogFragment;

import fenveto.ImageUploadViewModel;
import fenveto.UserRequestCallback;

import app.ui.handlers.Scheduler;
import app.ui.handlers.PasswordVisibilityListener;
import app.ui.handlers.SendCodeCallback;
import app.ui.handlers.SignRecoverClickListener;
import app.ui.handlers.VerifyCodeTimer;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import app.dispatch4.LoginTypeUtil;

import androidx.viewbinding.ViewBinding;

/**
 * SignRecoverActivity 找回密码及修改账号信息界面
 *
 */

public class SignRecoverActivity extends BaseActivity<FormDetailBinding> {
    public static final int INIT_MARKER = 0;
    /**
     * Case label for the first result of LoginTypeUtil.ordinal in initData.
     */
    public static final int DEFAULT_FLAG = 0x0;
    /**
     * A number from 1 to 6 set in initData from the recoverType extra; submitRecover derives from
     * it both the input to read and the verify type to send.
     */
    public int recoverMode;
    /**
     * Single dialog fragment reused by showPopup, which dismisses it first when it is already
     * added.
     */
    public final ToastDialogFragment popupHelper = new ToastDialogFragment();
    public ImageUploadViewModel viewModel;

    /**
     * Created with this activity at construction and cancelled in onDestroy.
     */
    public final VerifyCodeTimer countDownTimer = new VerifyCodeTimer(this, 0);

    @Override
    public final void onDestroy() {
        // Cancelling before super.onDestroy keeps the timer from outliving the activity it was
        // built with.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated detached with no parent; the root must be a ConstraintLayout for the cast in
        // the FormDetailBinding call.
        View root = getLayoutInflater().inflate(R.layout.activity_sign_recover, null, false);
        // 依次查找必需的控件，缺失时抛出带资源名的异常
        int missingId;
        // Each lookup first stores its id in missingId, so a break leaves the absent view's id for
        // the exception after the block. cl_titlebar, ll_bottom, ll_recover_content, tv_area_code,
        // tv_guest_mode and tv_sign_tips_06 must exist but are not passed to the binding.
        lookup:
        {
            missingId = R.id.cb_pwd02_preview;
            CheckBox password02PreviewCheckBox = (CheckBox) ViewBindings.findChildViewById(root, missingId);
            if (password02PreviewCheckBox == null) {
                break lookup;
            }
            missingId = R.id.cb_pwd_preview;
            CheckBox passwordPreviewCheckBox = (CheckBox) ViewBindings.findChildViewById(root, missingId);
            if (passwordPreviewCheckBox == null) {
                break lookup;
            }
            missingId = R.id.cl_titlebar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.et_email;
            EditText emailInput = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (emailInput == null) {
                break lookup;
            }
            missingId = R.id.et_email_code;
            EditText emailCodeInput = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (emailCodeInput == null) {
                break lookup;
            }
            missingId = R.id.et_password;
            EditText passwordInput = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (passwordInput == null) {
                break lookup;
            }
            missingId = R.id.et_password_02;
            EditText password02Input = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (password02Input == null) {
                break lookup;
            }
            missingId = R.id.et_tel;
            EditText telInput = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (telInput == null) {
                break lookup;
            }
            missingId = R.id.et_tel_code;
            EditText telCodeInput = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (telCodeInput == null) {
                break lookup;
            }
            missingId = R.id.iv_back;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (backImage == null) {
                break lookup;
            }
            missingId = R.id.ll_bottom;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.ll_recover_content;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.scl_email;
            ShapeConstraintLayout emailLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (emailLayout == null) {
                break lookup;
            }
            missingId = R.id.scl_email_code;
            ShapeConstraintLayout emailCodeLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (emailCodeLayout == null) {
                break lookup;
            }
            missingId = R.id.scl_password;
            ShapeConstraintLayout passwordLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (passwordLayout == null) {
                break lookup;
            }
            missingId = R.id.scl_password_02;
            ShapeConstraintLayout password02Layout = (ShapeConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (password02Layout == null) {
                break lookup;
            }
            missingId = R.id.scl_tel;
            ShapeConstraintLayout telLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (telLayout == null) {
                break lookup;
            }
            missingId = R.id.scl_tel_code;
            ShapeConstraintLayout telCodeLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (telCodeLayout == null) {
                break lookup;
            }
            missingId = R.id.tv_area_code;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_email_code_send;
            TextView emailCodeSendText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (emailCodeSendText == null) {
                break lookup;
            }
            missingId = R.id.tv_guest_mode;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_recover;
            TextView recoverText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (recoverText == null) {
                break lookup;
            }
            missingId = R.id.tv_sign_tips_06;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_tel_code_send;
            TextView telCodeSendText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (telCodeSendText == null) {
                break lookup;
            }
            missingId = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (titleText == null) {
                break lookup;
            }
            // The arguments must match the FormDetailBinding constructor order. Many share a type,
            // such as the six EditTexts and the six ShapeConstraintLayouts, so a swap would still
            // compile but bind the wrong views.
            return new FormDetailBinding((ConstraintLayout) root, password02PreviewCheckBox, passwordPreviewCheckBox,
                    emailInput, emailCodeInput, passwordInput, password02Input, telInput, telCodeInput, backImage,
                    emailLayout, emailCodeLayout, passwordLayout, password02Layout, telLayout, telCodeLayout,
                    emailCodeSendText, recoverText, telCodeSendText, titleText);
        }
        // Builds the message from the full resource name of the first id that was not found.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // Scoped to this activity. submitRecover reads this view model's uploader, so this must
        // have run before any submit.
        viewModel = new ViewModelProvider(this).get(ImageUploadViewModel.class);
    }

    @Override
    public final void bindListeners() {
        // SignRecoverClickListener takes the ints 0 to 3 and PasswordVisibilityListener takes 0
        // and 1, each together with this activity; the int is the only thing that tells instances
        // of the same class apart.
        binding.imageView.setOnClickListener(new SignRecoverClickListener(this, 0));
        binding.checkBoxSecond.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        binding.checkBoxFirst.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));
        binding.labelThird.setOnClickListener(new SignRecoverClickListener(this, 1));

        binding.labelFirst.setOnClickListener(new SignRecoverClickListener(this, 2));

        // One n2_2 instance watches all six inputs; it is built with 3 here, where the login
        // screen passes 2.
        n2_2 watcher = new n2_2(this, 3);
        binding.inputFifth.addTextChangedListener(watcher);
        binding.inputSixth.addTextChangedListener(watcher);
        binding.inputFirst.addTextChangedListener(watcher);
        binding.inputSecond.addTextChangedListener(watcher);
        binding.inputThird.addTextChangedListener(watcher);
        binding.inputFourth.addTextChangedListener(watcher);

        binding.labelSecond.setOnClickListener(new SignRecoverClickListener(this, 3));
    }

    @Override
    public final void initData() {
        // A missing or empty extra closes the screen and returns before any view is touched.
        String mode = getIntent().getStringExtra("recoverType");
        if (mode == null || mode.isEmpty()) {
            finish();
            return;
        }
        // 按类型名称转换为对应的序号
        int type;
        // Example: UPDATE_EMAIL gives 4 and UPDATE_PASSWORD_BY_TEL gives 5. The three TEL names
        // get the odd numbers 1, 3 and 5, which are exactly the values submitRecover tests to pick
        // the phone input.
        if (mode.equals("RESET_PASSWORD_BY_TEL")) {
            type = 1;
        } else if (mode.equals("RESET_PASSWORD_BY_EMAIL")) {
            type = 2;
        } else if (mode.equals("UPDATE_TEL")) {
            type = 3;
        } else if (mode.equals("UPDATE_EMAIL")) {
            type = 4;
        } else if (mode.equals("UPDATE_PASSWORD_BY_TEL")) {
            type = 5;
        } else {
            // An unrecognised name throws IllegalArgumentException with a message in the form
            // Enum.valueOf uses, so an unexpected extra ends in an exception instead of a default
            // mode.
            if (!mode.equals("UPDATE_PASSWORD_BY_EMAIL")) {
                throw new IllegalArgumentException("No enum constant com.talvelia.audio.constant.type.RecoverType."
                        .concat(mode));
            }
            type = 6;
        }
        recoverMode = type;

        // Branches on LoginTypeUtil.ordinal of recoverMode, with cases 0 to 5. panelFifth and
        // panelSixth are always switched together, as are panelFirst with panelSecond and
        // panelThird with panelFourth. A result outside 0 to 5 leaves every visibility and the
        // label text unchanged.
        switch (LoginTypeUtil.ordinal(recoverMode)) {
            case DEFAULT_FLAG:
                binding.panelFifth.setVisibility(View.VISIBLE);
                binding.panelSixth.setVisibility(View.VISIBLE);

                binding.panelFirst.setVisibility(View.GONE);
                binding.panelSecond.setVisibility(View.GONE);

                binding.panelThird.setVisibility(View.VISIBLE);
                binding.panelFourth.setVisibility(View.VISIBLE);

                binding.labelFourth.setText(getString(R.string.sign_recover));
                break;
            case 0x1:
                binding.panelFifth.setVisibility(View.GONE);
                binding.panelSixth.setVisibility(View.GONE);

                binding.panelFirst.setVisibility(View.VISIBLE);
                binding.panelSecond.setVisibility(View.VISIBLE);

                binding.panelThird.setVisibility(View.VISIBLE);
                binding.panelFourth.setVisibility(View.VISIBLE);

                binding.labelFourth.setText(getString(R.string.sign_recover));
                break;
            // Only this case and the next hide panelThird and panelFourth; every other case shows
            // them.
            case 0x2:
                binding.panelFifth.setVisibility(View.VISIBLE);
                binding.panelSixth.setVisibility(View.VISIBLE);

                binding.panelFirst.setVisibility(View.GONE);
                binding.panelSecond.setVisibility(View.GONE);

                binding.panelThird.setVisibility(View.GONE);
                binding.panelFourth.setVisibility(View.GONE);

                binding.labelFourth.setText(getString(R.string.sign_update_tel));
                break;
            case 0x3:
                binding.panelFifth.setVisibility(View.GONE);
                binding.panelSixth.setVisibility(View.GONE);

                binding.panelFirst.setVisibility(View.VISIBLE);
                binding.panelSecond.setVisibility(View.VISIBLE);

                binding.panelThird.setVisibility(View.GONE);
                binding.panelFourth.setVisibility(View.GONE);

                binding.labelFourth.setText(getString(R.string.sign_update_email));
                break;
            case 0x4:
                binding.panelFifth.setVisibility(View.VISIBLE);
                binding.panelSixth.setVisibility(View.VISIBLE);

                binding.panelFirst.setVisibility(View.GONE);
                binding.panelSecond.setVisibility(View.GONE);

                binding.panelThird.setVisibility(View.VISIBLE);
                binding.panelFourth.setVisibility(View.VISIBLE);

                binding.labelFourth.setText(getString(R.string.sign_update_password));
                break;
            case 0x5:
                binding.panelFifth.setVisibility(View.GONE);
                binding.panelSixth.setVisibility(View.GONE);

                binding.panelFirst.setVisibility(View.VISIBLE);
                binding.panelSecond.setVisibility(View.VISIBLE);

                binding.panelThird.setVisibility(View.VISIBLE);
                binding.panelFourth.setVisibility(View.VISIBLE);

                binding.labelFourth.setText(getString(R.string.sign_update_password));
                break;
        }

        // Clearing runs any TextWatcher already added, including the shared n2_2. labelSecond is
        // disabled after that, so it ends disabled whatever those watchers did.
        binding.inputFifth.setText("");
        binding.inputSixth.setText("");
        binding.inputFirst.setText("");
        binding.inputSecond.setText("");
        binding.inputThird.setText("");
        binding.inputFourth.setText("");
        binding.labelSecond.setEnabled(false);
    }

    /**
     * 校验手机号或邮箱后提交请求
     */
    public final void submitRecover() {
        // isUsingCode is true for 1, 3 and 5, the modes initData maps from the TEL names, and
        // makes the method read the phone input instead of the email one. isUsingRecover is true
        // for 3 and 4 and sets verifyType to "3", otherwise "2". Example: recoverMode 4 uses the
        // email input with "3", and recoverMode 5 uses the phone input with "2".
        boolean isUsingCode = recoverMode == 3 || recoverMode == 5 || recoverMode == 1;
        boolean isUsingRecover = recoverMode == 3 || recoverMode == 4;
        String phone = binding.inputFifth.getText().toString();
        String email = binding.inputFirst.getText().toString();
        String usernameTarget = isUsingCode ? phone : email;
        String verifyType = isUsingRecover ? String.valueOf(3) : String.valueOf(2);

        // Only the chosen input is checked. An empty value stops here with a fail popup that lasts
        // 1500 ms and is not cancelable.
        if (isUsingCode && phone.isEmpty()) {
            showPopup(R.drawable.icon_pop_fail, 1500, getString(R.string.pop_error_tel_empty), false);
            return;
        } else if (!isUsingCode && email.isEmpty()) {
            showPopup(R.drawable.icon_pop_fail, 1500, getString(R.string.pop_error_email_empty), false);
            return;
        }

        // 格式验证
        if (isUsingCode && !StringUtils.matches(phone, "^\\d{11}$")) {
            showPopup(R.drawable.icon_pop_fail, 1500, getString(R.string.pop_error_tel_format), false);
            return;
        } else if (!isUsingCode && !StringUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
            showPopup(R.drawable.icon_pop_fail, 1500, getString(R.string.pop_error_email_format), false);
            return;
        }

        // The loading popup is shown before the request is enqueued, so it is already on screen
        // while the call is pending. It is cancelable and gets -1 as its duration.
        showPopup(R.drawable.icon_pop_loading, -1, getString(R.string.pop_loading), true);
        // 调用接口
        SendCodeCallback callback = new SendCodeCallback(this, isUsingCode, 1);
        viewModel.uploader.sendCode(usernameTarget, verifyType).enqueue(new UserRequestCallback(callback, 1));
    }

    /**
     * 显示提示弹窗，已有弹窗时先关闭再延迟显示
     */
    public final void showPopup(int icon, int durationMs, String message, boolean isCancelable) {
        // A popup that is still attached is dismissed and the next one waits 200 ms; otherwise the
        // next one is posted with no delay.
        long delayTime = 0L;
        if (popupHelper.isAdded()) {
            popupHelper.dismiss();
            delayTime = 200L;
        }

        // Posting through the main looper keeps the Scheduler on the UI thread whatever thread
        // calls showPopup. The final 3 is passed to Scheduler as given.
        new Handler(Looper.getMainLooper()).postDelayed(new Scheduler(this, icon, message, isCancelable, durationMs, 3), delayTime);
    }
}
