/*
 * Runs a screen that collects a user ID, a verification code and a new password typed twice.
 * inflateBinding builds the view binding and throws if any required view is absent. bindListeners
 * attaches the click, check and text-change handlers, and initView sets the starting hint, the
 * phone-code label and the button states. updateSubmitEnabled and updateTextColor recompute button
 * state from the current field text, and showTipDialog shows messages through one lazily created
 * CommonDialog.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.CountryCodeDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import app.events.EventRouter;

import app.ui.handlers.VerifyCodeTimer;

import app.viewmodel.SendCodeViewModel;

import app.view.ViewUtils;

import com.bumptech.glide.d_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.util.StringUtils;

import app.databinding.EditPasswordBinding;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

import app.ui.handlers2.EditPasswordCheckListener;
import app.ui.handlers2.EditPasswordClickListener;

public class EditPasswordActivity extends BaseActivity<EditPasswordBinding> {

    public final VerifyCodeTimer countdownTask = new VerifyCodeTimer(this,3);

    /**
     * Blank final assigned in the static block, so Java does not treat it as a compile-time
     * constant and other classes read it at run time rather than inlining 0.
     */
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Set in initViewModel through ViewModelProvider and scoped to this activity; it stays null
     * until that call runs.
     */
    public SendCodeViewModel viewModel;

    // Dialog
    public CountryCodeDialogFragment options = new CountryCodeDialogFragment();
    /**
     * Created on the first showTipDialog call and reused afterwards, so it keeps whatever the last
     * call that got past the isAdded check wrote into it.
     */
    public CommonDialog tipDialog;
    /**
     * Filled in initView from d_2.p(this); true gives the user ID field the phone-or-email hint,
     * false the email-only hint.
     */
    public boolean phoneOrEmailMode;

    @Override
    public final ViewBinding inflateBinding() {
        // The root is cast to ConstraintLayout when the binding is built, so the layout's root
        // element must be one or a ClassCastException follows.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_password, null, false);
        // Assigned just before each lookup so that after a break it still holds the ID of the
        // missing view, which the exception then names.
        int id;
        // A null lookup breaks out of this labeled block, and only reaching its end returns a
        // binding. Views such as cl_password or tv_title are checked but not kept, so they are
        // still required. Checks run in the order written, so with both cl_user_id and tv_vcode
        // absent the message names cl_user_id.
        missingId:
        {
            id = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) ViewLookup.findChildViewById(view, id);
            if (cbPasswordPreview == null) {
                break missingId;
            }
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) ViewLookup.findChildViewById(view, id);
            if (cbPasswordPreviewAgain == null) {
                break missingId;
            }
            id = R.id.cl_password;
            if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_password_again;
            if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            if ((ImageView) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_id_email;
            if ((LinearLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_id_phone;
            if ((LinearLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_id_type;
            if ((LinearLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) ViewLookup.findChildViewById(view, id);
            if (llPhoneCode == null) {
                break missingId;
            }
            id = R.id.tab_id_type_email;
            if ((ShapeView) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tab_id_type_phone;
            if ((ShapeView) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewLookup.findChildViewById(view, id);
            if (tvGetVcode == null) {
                break missingId;
            }
            id = R.id.tv_id_type_email;
            if ((TextView) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_id_type_phone;
            if ((TextView) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_password;
            EditText tvPassword = (EditText) ViewLookup.findChildViewById(view, id);
            if (tvPassword == null) {
                break missingId;
            }
            id = R.id.tv_password_again;
            EditText tvPasswordAgain = (EditText) ViewLookup.findChildViewById(view, id);
            if (tvPasswordAgain == null) {
                break missingId;
            }
            id = R.id.tv_password_tip;
            if ((TextView) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewLookup.findChildViewById(view, id);
            if (tvPhoneCode == null) {
                break missingId;
            }
            id = R.id.tv_retrieve_password;
            TextView tvRetrievePassword = (TextView) ViewLookup.findChildViewById(view, id);
            if (tvRetrievePassword == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            EditText tvUserId = (EditText) ViewLookup.findChildViewById(view, id);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.tv_vcode;
            EditText tvVcode = (EditText) ViewLookup.findChildViewById(view, id);
            if (tvVcode == null) {
                break missingId;
            }
            return new EditPasswordBinding((ConstraintLayout) view, cbPasswordPreview, cbPasswordPreviewAgain,
                    llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain, tvPhoneCode, tvRetrievePassword,
                    tvUserId, tvVcode);
        }
        // 报告布局中缺少的第一个必需控件
        String resourceName = view.getResources().getResourceName(id);
        // getResourceName returns the package:type/entry form of the ID, so the message names the
        // view rather than printing a number.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        viewModel = (SendCodeViewModel) new ViewModelProvider(this).get(SendCodeViewModel.class);
    }

    @Override
    public final void bindListeners() {
        // Each clickable view gets its own listener instance holding this activity, told apart
        // only by the second argument 0, 1 or 2.
        binding.llPhoneCode.setOnClickListener(new EditPasswordClickListener(this, 0));
        binding.tvGetVcode.setOnClickListener(new EditPasswordClickListener(this, 1));
        binding.tvRetrievePassword.setOnClickListener(new EditPasswordClickListener(this, 2));

        binding.cbPasswordPreview.setOnCheckedChangeListener(new EditPasswordCheckListener(this, 0));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new EditPasswordCheckListener(this, 1));

        // One watcher instance is shared by all four input fields, so an edit in any of them
        // reaches the same handler object.
        n2_2 watcher = new n2_2(this, 7);
        binding.tvUserId.addTextChangedListener(watcher);
        binding.tvVcode.addTextChangedListener(watcher);
        binding.tvPassword.addTextChangedListener(watcher);
        binding.tvPasswordAgain.addTextChangedListener(watcher);

    }

    @Override
    public final void initView() {
        ViewUtils.setTransparentStatusBar(getWindow());
        // Run once here so the screen opens with states matching the empty fields:
        // tvRetrievePassword starts disabled, and tvGetVcode starts in the hint color because an
        // empty string matches neither pattern.
        updateSubmitEnabled();
        updateTextColor();

        phoneOrEmailMode = d_2.p(this);
        // The label and the hidden row are the same in both modes; only the hint below depends on
        // phoneOrEmailMode.
        binding.tvPhoneCode.setText("+86");
        binding.llPhoneCode.setVisibility(View.GONE);
        if (phoneOrEmailMode) {
            // 手机/邮箱模式
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_phone_or_email));
        } else {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_email));
        }
    }

    public final void updateTextColor() {
        // Changes only the color of tvGetVcode, not whether it is enabled. The primary color needs
        // both a matching ID and an enabled button, so a disabled button keeps the hint color even
        // for valid input.
        String string = binding.tvUserId.getText().toString();
        boolean success = StringUtils.matches(string, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                || StringUtils.matches(string, "^\\d{11}$");
        // 修改验证码颜色
        binding.tvGetVcode.setTextColor(getColor(success && binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    /**
     * Only checks that each of the four fields has at least one character and does not validate
     * the content, so a user ID made of a single space still counts.
     */
    public final void updateSubmitEnabled() {
        // 修改找回密码按钮可使用状态
        binding.tvRetrievePassword.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvPassword.getText().length()>0 && binding.tvPasswordAgain.getText().length()>0 && binding.tvVcode.getText().length()>0);
    }

    /**
     * 展示提示弹窗
     *
     * @param itemClick 点击回调
     */
    public final void showTipDialog(String tip, EventRouter itemClick) {
        if (tipDialog == null) {
            tipDialog = new CommonDialog();
        }
        // While isAdded() is true, the call leaves the dialog untouched and this tip is dropped.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = tip;
        // A null itemClick leaves the previous callback in place, so a tip shown without one still
        // carries whatever callback an earlier call set.
        if (itemClick != null) {
            tipDialog.callback = itemClick;
        }


        tipDialog.show(getSupportFragmentManager(), tag);
    }

}
