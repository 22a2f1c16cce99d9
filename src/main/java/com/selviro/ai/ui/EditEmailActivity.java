/*
 * Lets the user change an account e-mail. It binds the layout, obtains a SendCodeViewModel, sends
 * clicks on the arrow, change and get-code views to EditEmailClickListener by selector, and
 * attaches a text watcher to the e-mail field. updateCodeButtonColor colours the get-code button
 * from a pattern check plus the button's enabled state. showTipDialog shows one lazily created tip
 * dialog without a cancel button.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.voiceassistant.CommonDialog;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.viewmodel.SendCodeViewModel;

import app.util.StringUtils;

import androidx.lifecycle.ViewModelProvider;

import app.ui.handlers.VerifyCodeTimer;

import app.view.ViewUtils;

import common.Views;

import app.databinding.EditEmailBinding;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers2.ActivityCallback;
import app.ui.handlers2.EditEmailClickListener;

public class EditEmailActivity extends BaseActivity<EditEmailBinding> {
    public static final int DEFAULT_STATE;
    /**
     * Created on the first showTipDialog call and reused afterwards.
     */
    public CommonDialog loadingDialog;
    public SendCodeViewModel viewModel;
    public final VerifyCodeTimer clickListener = new VerifyCodeTimer(this, 2);

    static {
        DEFAULT_STATE = 0;
    }

    // Highlights the code button only when the entered e-mail is valid and the button is enabled
    public static void updateCodeButtonColor(EditEmailActivity activity) {
        boolean valid = StringUtils.matches(activity.binding.tvUserId.getText().toString(),
                "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        TextView tvGetVcode = activity.binding.tvGetVcode;
        // Both checks must pass. A well-formed address shows the hint colour while the button is
        // disabled.
        tvGetVcode.setTextColor(activity.getColor(valid && tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_email, null, false);
        int id = R.id.cl_user_id;
        if ((ShapeConstraintLayout) Views.findChildView(view, R.id.cl_user_id) != null) {
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) Views.findChildView(view, R.id.cl_vcode) != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) Views.findChildView(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    id = R.id.tv_change;
                    TextView tvChange = (TextView) Views.findChildView(view, R.id.tv_change);
                    if (tvChange != null) {
                        id = R.id.tv_get_vcode;
                        TextView tvGetVcode = (TextView) Views.findChildView(view, R.id.tv_get_vcode);
                        if (tvGetVcode != null) {
                            id = R.id.tv_title;
                            if ((TextView) Views.findChildView(view, R.id.tv_title) != null) {
                                id = R.id.tv_user_id;
                                EditText tvUserId = (EditText) Views.findChildView(view, R.id.tv_user_id);
                                if (tvUserId != null) {
                                    id = R.id.tv_vcode;
                                    EditText tvVcode = (EditText) Views.findChildView(view, R.id.tv_vcode);
                                    if (tvVcode != null) {
                                        // Five child views are handed over by position after the
                                        // root, so their order must match the binding constructor.
                                        return new EditEmailBinding((ConstraintLayout) view, ivArrow, tvChange, tvGetVcode, tvUserId, tvVcode);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = (SendCodeViewModel) new ViewModelProvider(this).get(SendCodeViewModel.class);
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new EditEmailClickListener(this, 0));
        binding.tvChange.setOnClickListener(new EditEmailClickListener(this, 1));
        binding.tvGetVcode.setOnClickListener(new EditEmailClickListener(this, 2));
        // The watcher is built with this activity and selector 6 and reacts to edits of the e-mail
        // field.
        n2_2 watcher = new n2_2(this, 6);
        binding.tvUserId.addTextChangedListener(watcher);
    }

    @Override
    public final void initViews() {
        ViewUtils.setTransparentStatusBar(getWindow());
    }

    /**
     * If the dialog is already added, the call returns and content is dropped. A null callback
     * keeps whatever callback an earlier call set, and showCancel is cleared again on every call.
     */
    public final void showTipDialog(String content, ActivityCallback callbakc) {
        if (loadingDialog == null) {
            loadingDialog = new CommonDialog();
        }
        if (loadingDialog.isAdded()) {
            return;
        }
        loadingDialog.title = getString(R.string.ysai_tip);
        loadingDialog.showCancel = false;
        loadingDialog.message = content;
        if (callbakc != null) {
            loadingDialog.callback = callbakc;
        }
        loadingDialog.show(getSupportFragmentManager(), tag);
    }

}
