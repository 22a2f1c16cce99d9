/*
 * Screen for binding a phone number. It builds a BindPhoneBinding from its layout and gets a
 * SendCodeViewModel. Clicks on five views and edits to the number field go to shared handler
 * classes, told apart by an integer index. updateConfirmColor colours the get-code text from the
 * typed number and that view's enabled state. Tip messages go through showTipDialog, which reuses
 * one CommonDialog. bindListeners, initViews and updateConfirmColor all read the inherited binding
 * field, so each needs the view binding from createViewBinding to be in place first.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.BindPhoneBinding;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.CountryCodeDialogFragment;

import app.ui.handlers.VerifyCodeTimer;

import app.ui.handlers2.BindPhoneClickListener;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.SendCodeViewModel;

import views.ViewFinder;

import app.view.ViewUtils;

import app.voice.ActivityCallback;

public class BindPhoneActivity extends BaseActivity<BindPhoneBinding> {
    /** Value the shared reply handlers read as the default code (0). */
    public static final int DEFAULT_CODE = 0;
    /**
     * Obtained through ViewModelProvider in initViewModel, so the same instance survives
     * configuration changes of this activity.
     */
    public SendCodeViewModel viewModel;
    /**
     * Created on the first showTipDialog call and reused by every later call.
     */
    public CommonDialog tipDialog;
    public CountryCodeDialogFragment bindHelper = new CountryCodeDialogFragment();
    public final VerifyCodeTimer handler = new VerifyCodeTimer(this, 1);

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent. The root must be a ConstraintLayout because it is cast to one
        // when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_bind_phone, null, false);
        int id;
        // Each step stores its id before the lookup, so a break out of this block leaves id naming
        // the first missing view for the exception below. cl_title_bar, cl_vcode and tv_title must
        // exist but are not kept in the binding.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_user_id;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_vcode;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llPhoneCode == null) {
                break missingId;
            }
            id = R.id.tv_change;
            TextView tvChange = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvChange == null) {
                break missingId;
            }
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvGetVcode == null) {
                break missingId;
            }
            id = R.id.tv_not_bind;
            TextView tvNotBind = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvNotBind == null) {
                break missingId;
            }
            id = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvPhoneCode == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, id);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.tv_vcode;
            EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, id);
            if (tvVcode == null) {
                break missingId;
            }
            return new BindPhoneBinding((ConstraintLayout) view, ivBack, llPhoneCode, tvChange, tvGetVcode,
                    tvNotBind, tvPhoneCode, tvUserId, tvVcode);
        }
        // Reached only through a break. A layout that lacks a required view fails at once, and the
        // message uses the readable resource name instead of the raw id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        viewModel =  new ViewModelProvider(this).get(SendCodeViewModel.class);
    }

    @Override
    public final void bindListeners() {
        // The integer tells the shared listener which view it serves: 0 back, 1 not-bind, 2
        // phone-code row, 3 change, 4 get-code.
        binding.ivBack.setOnClickListener(new BindPhoneClickListener(this, 0));
        binding.tvNotBind.setOnClickListener(new BindPhoneClickListener(this, 1));
        binding.llPhoneCode.setOnClickListener(new BindPhoneClickListener(this, 2));
        binding.tvChange.setOnClickListener(new BindPhoneClickListener(this, 3));
        binding.tvGetVcode.setOnClickListener(new BindPhoneClickListener(this, 4));
        n2_2 textWatcher2 = new n2_2(this, 5);
        binding.tvUserId.addTextChangedListener(textWatcher2);
    }

    @Override
    public final void initViews() {
        ViewUtils.setTransparentStatusBar(getWindow());
        d_2.p(this);
        // The code text is fixed here, and the row that would open the picker is hidden, so the
        // user cannot change it on this screen.
        binding.tvPhoneCode.setText("+86");
        binding.llPhoneCode.setVisibility(View.GONE);
    }

    /**
     * The get-code text uses the primary colour only when the number field holds exactly 11 digits
     * and the get-code view is enabled; otherwise it uses the hint colour. For example,
     * 12345678901 with the view enabled gives primary, while 1234567, or any input while the view
     * is disabled, gives hint.
     */
    public static void updateConfirmColor(BindPhoneActivity host) {
        String str = host.binding.tvUserId.getText().toString();
        boolean v = StringUtils.matches(str, "^\\d{11}$");
        host.binding.tvGetVcode.setTextColor(host.getColor((v && host.binding.tvGetVcode.isEnabled()) ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    public final void showTipDialog(String message, ActivityCallback callback) {
        if (tipDialog == null) {
            tipDialog = new CommonDialog();
        }
        // Showing a DialogFragment that is already added would throw. A request made while the
        // dialog is on screen is therefore dropped, message and callback included.
        if (tipDialog != null && tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = (message);
        // A null callback leaves in place whatever callback the reused dialog kept from an earlier
        // call.
        if (callback != null) {
            tipDialog.callback = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
