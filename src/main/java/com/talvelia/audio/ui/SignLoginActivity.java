/*
 * Builds and drives the sign-in screen. inflateBinding inflates the layout and checks that each
 * required view exists. initViewModel obtains the view model and may schedule a delayed action.
 * bindListeners attaches click, check and text listeners and builds the clickable legal notice,
 * and initData picks the starting mode from the app locale. switchLoginMode is the one place where
 * rows and panels are shown or hidden for a mode; it also stores the mode in loginMode and resets
 * the inputs, while showPopup sends its popups through the single popupHelper instance.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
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

import app.task.DelayedAction;

import binding.FormBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import app.dialog.ToastDialogFragment;

import fenveto.ImageUploadViewModel;

import app.ui.handlers.Scheduler;
import app.ui.handlers.LegalLinkSpan;
import app.ui.handlers.SignLoginClickListener;
import app.ui.handlers.SwitchCheckedListener;

import androidx.lifecycle.ViewModelProvider;

import java.util.Locale;

import app.locale.LocaleHelper;

import app.dispatch4.LoginTypeUtil;

import androidx.viewbinding.ViewBinding;

/**
 * SignLoginActivity 登录界面
 *
 */

public class SignLoginActivity extends BaseActivity<FormBinding> {
    /**
     * Case label for the first result of LoginTypeUtil.ordinal in switchLoginMode.
     */
    public static final int DEFAULT_FLAG = 0x0;
    /**
     * Holds 1 until initData passes 1 or 3 to switchLoginMode, which overwrites it.
     */
    public int loginMode = 1;
    /**
     * One dialog fragment reused for all popups; showPopup checks isAdded on it to decide whether
     * to dismiss it first.
     */
    public final ToastDialogFragment popupHelper = new ToastDialogFragment();
    /**
     * Assigned in initViewModel and null before that runs.
     */
    public ImageUploadViewModel viewModel;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and attachToRoot false, so the root comes back detached and must
        // itself be the ConstraintLayout that the binding constructor casts it to.
        View root = getLayoutInflater().inflate(R.layout.activity_sign_login, null, false);
        // 依次查找必需的控件，缺失时抛出带资源名的异常
        int missingId;
        // missingId is set before each lookup, so when a view is absent the break leaves it
        // holding that view's id, which the throw after the block reports. iv_logo, ll_bottom,
        // ll_login_content, ll_tab and tv_area_code are only checked for presence and are not
        // handed to the binding.
        lookup:
        {
            missingId = R.id.cb_privacy;
            CheckBox privacyCheckBox = (CheckBox) ViewBindings.findChildViewById(root, missingId);
            if (privacyCheckBox == null) {
                break lookup;
            }
            missingId = R.id.cb_pwd_preview;
            CheckBox passwordPreviewCheckBox = (CheckBox) ViewBindings.findChildViewById(root, missingId);
            if (passwordPreviewCheckBox == null) {
                break lookup;
            }
            missingId = R.id.et_email;
            EditText emailInput = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (emailInput == null) {
                break lookup;
            }
            missingId = R.id.et_password;
            EditText passwordInput = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (passwordInput == null) {
                break lookup;
            }
            missingId = R.id.et_tel;
            EditText telInput = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (telInput == null) {
                break lookup;
            }
            missingId = R.id.iv_logo;
            if ((ImageView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.ll_bottom;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.ll_email_nor;
            LinearLayout emailNormalLayout = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (emailNormalLayout == null) {
                break lookup;
            }
            missingId = R.id.ll_email_only;
            LinearLayout emailOnlyLayout = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (emailOnlyLayout == null) {
                break lookup;
            }
            missingId = R.id.ll_email_sel;
            LinearLayout emailSelectedLayout = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (emailSelectedLayout == null) {
                break lookup;
            }
            missingId = R.id.ll_goto_register;
            LinearLayout gotoRegisterLayout = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (gotoRegisterLayout == null) {
                break lookup;
            }
            missingId = R.id.ll_login_content;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.ll_tab;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.ll_tel_nor;
            LinearLayout telNormalLayout = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (telNormalLayout == null) {
                break lookup;
            }
            missingId = R.id.ll_tel_sel;
            LinearLayout telSelectedLayout = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (telSelectedLayout == null) {
                break lookup;
            }
            missingId = R.id.scl_email;
            ShapeConstraintLayout emailShapeLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (emailShapeLayout == null) {
                break lookup;
            }
            missingId = R.id.scl_tel;
            ShapeConstraintLayout telShapeLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (telShapeLayout == null) {
                break lookup;
            }
            missingId = R.id.tv_area_code;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_goto_recover;
            TextView gotoRecoverText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (gotoRecoverText == null) {
                break lookup;
            }
            missingId = R.id.tv_guest_mode;
            TextView guestModeText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (guestModeText == null) {
                break lookup;
            }
            missingId = R.id.tv_login;
            TextView loginText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (loginText == null) {
                break lookup;
            }
            missingId = R.id.tv_sign_tips_06;
            TextView signTipsText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (signTipsText == null) {
                break lookup;
            }
            // Reached only when every lookup succeeded. The arguments follow the FormBinding
            // constructor's parameter order, and several share a type (three EditTexts, two
            // CheckBoxes), so swapping two of the same type would still compile but bind the wrong
            // views.
            return new FormBinding((ConstraintLayout) root, privacyCheckBox, passwordPreviewCheckBox, emailInput,
                    passwordInput, telInput, emailNormalLayout, emailOnlyLayout, emailSelectedLayout,
                    gotoRegisterLayout, telNormalLayout, telSelectedLayout, emailShapeLayout, telShapeLayout,
                    gotoRecoverText, guestModeText, loginText, signTipsText);
        }
        // getResourceName gives the full package:type/entry name of the id, so the message names
        // the exact view that was missing; it throws Resources.NotFoundException if the id has no
        // name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // A ViewModelProvider scoped to this activity returns the same ImageUploadViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ImageUploadViewModel.class);
        // The extra defaults to false, so callers that do not set it skip the delayed action;
        // View.postDelayed runs it on the main thread 500 ms later.
        if (getIntent().getBooleanExtra("sign_login_required", false)) {
            binding.labelThird.postDelayed(new DelayedAction(11, this), 500L);
        }
    }

    @Override
    public final void bindListeners() {
        // All click listeners here are the same SignLoginClickListener class, told apart only by
        // the int passed along with this activity; keep each int paired with its view when moving
        // these lines.
        binding.rowFifth.setOnClickListener(new SignLoginClickListener(this, 0));
        binding.rowFirst.setOnClickListener(new SignLoginClickListener(this, 1));
        binding.rememberCheckBox.setOnCheckedChangeListener(new SwitchCheckedListener(this, 2));

        // A single n2_2 instance is shared by all three inputs, so a change in any of them reaches
        // the same watcher.
        n2_2 watcher = new n2_2(this, 2);
        binding.codeInput.addTextChangedListener(watcher);
        binding.usernameInput.addTextChangedListener(watcher);
        binding.passwordInput.addTextChangedListener(watcher);

        binding.rowFourth.setOnClickListener(new SignLoginClickListener(this, 2));
        binding.labelFirst.setOnClickListener(new SignLoginClickListener(this, 3));

        binding.labelThird.setOnClickListener(new SignLoginClickListener(this, 4));
        binding.labelSecond.setOnClickListener(new SignLoginClickListener(this, 5));

        // 隐私政策与用户协议的可点击高亮
        String policy = getString(R.string.span_policy);
        String agreement = getString(R.string.span_agreement);
        String tips = getString(R.string.sign_tips_06);
        // Both phrases must appear in the tips text, because indexOf returns -1 when one is
        // missing and the span range built from it is then invalid for setSpan. Example: a policy
        // phrase of length 6 found at index 8 gives a span from 8 to 14.
        int policyStart = tips.indexOf(policy);
        int policyEnd = policy.length() + policyStart;
        int agreementStart = tips.indexOf(agreement);
        int agreementEnd = agreement.length() + agreementStart;
        SpannableString span = new SpannableString(tips);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span. Each
        // phrase gets a LegalLinkSpan (0 for the policy, 1 for the agreement) plus a separate blue
        // color span over the same range.
        span.setSpan(new LegalLinkSpan(this, 0), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getColor(R.color.color_blue)), policyStart, policyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new LegalLinkSpan(this, 1), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getColor(R.color.color_blue)), agreementStart, agreementEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the clickable spans receive taps. The transparent
        // highlight color hides the selection tint shown while a link is pressed.
        binding.labelFourth.setMovementMethod(LinkMovementMethod.getInstance());
        binding.labelFourth.setText(span);
        binding.labelFourth.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public final void initData() {
        // Only the language code is compared, so any Chinese-language locale, whatever its region,
        // starts in mode 1, and every other language starts in mode 3.
        if (Locale.CHINESE.getLanguage().equals(LocaleHelper.getLocale(this).getLanguage())) {
            switchLoginMode(1);
        } else {
            switchLoginMode(3);
        }
    }

    /**
     * 切换登录状态
     */
    public final void switchLoginMode(int newMode) {
        // The switch branches on LoginTypeUtil.ordinal of the stored mode and covers results 0 to
        // 2. Any other result changes no visibility, but the input reset after the switch still
        // runs.
        loginMode = newMode;
        switch (LoginTypeUtil.ordinal(loginMode)) {
            // Only this case shows rowSixth, rowFirst and panelSecond. The other two cases both
            // show panelFirst and differ only in which rows are visible.
            case DEFAULT_FLAG:
                binding.rowSixth.setVisibility(View.VISIBLE);
                binding.rowFirst.setVisibility(View.VISIBLE);
                binding.rowFifth.setVisibility(View.GONE);
                binding.rowThird.setVisibility(View.GONE);
                binding.rowSecond.setVisibility(View.GONE);

                binding.panelSecond.setVisibility(View.VISIBLE);
                binding.panelFirst.setVisibility(View.GONE);
                break;
            case 0x1:
                binding.rowSixth.setVisibility(View.GONE);
                binding.rowFirst.setVisibility(View.GONE);
                binding.rowFifth.setVisibility(View.VISIBLE);
                binding.rowThird.setVisibility(View.VISIBLE);
                binding.rowSecond.setVisibility(View.GONE);

                binding.panelSecond.setVisibility(View.GONE);
                binding.panelFirst.setVisibility(View.VISIBLE);
                break;
            case 0x2:
                binding.rowSixth.setVisibility(View.GONE);
                binding.rowFirst.setVisibility(View.GONE);
                binding.rowFifth.setVisibility(View.GONE);
                binding.rowThird.setVisibility(View.GONE);
                binding.rowSecond.setVisibility(View.VISIBLE);

                binding.panelSecond.setVisibility(View.GONE);
                binding.panelFirst.setVisibility(View.VISIBLE);
                break;
        }

        // Clearing the inputs fires any TextWatcher already on them, including the shared n2_2
        // instance. labelThird is disabled afterwards, so it ends disabled whatever those watchers
        // set.
        binding.codeInput.setText("");
        binding.usernameInput.setText("");
        binding.passwordInput.setText("");
        binding.labelThird.setEnabled(false);
    }

    /**
     * 显示提示弹窗，已有弹窗时先关闭再延迟显示
     */
    public final void showPopup(int icon, int durationMs, String message, boolean isCancelable) {
        // The delay stays 0 when no popup is attached. When one is attached, it is dismissed and
        // the new popup waits 200 ms, which gives the dismissal time to finish before the
        // Scheduler runs.
        long delayTime = 0L;
        if (popupHelper.isAdded()) {
            popupHelper.dismiss();
            delayTime = 200L;
        }

        // A new main-looper Handler is made on each call, so the Scheduler runs on the UI thread
        // even when showPopup is called from another thread. The final 2 is passed to Scheduler as
        // given.
        new Handler(Looper.getMainLooper()).postDelayed(new Scheduler(this, icon, message, isCancelable, durationMs, 2), delayTime);
    }
}
