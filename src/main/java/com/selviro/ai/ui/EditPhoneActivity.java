/*
 * Runs a screen with an ID field, checked against an eleven-digit pattern, and a verification-code
 * field. inflateBinding checks every required view and throws, naming the first one missing.
 * bindListeners gives each of four clickable views its own EditPhoneClickListener and adds a text
 * watcher to the ID field, while initView hides the phone-code row. updatePhoneColor recolors the
 * get-code button from the ID text, and showTipDialog reuses one lazily created CommonDialog.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.n2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.CountryCodeDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import app.voice.ActivityCallback;

import app.ui.handlers.VerifyCodeTimer;

import app.viewmodel.SendCodeViewModel;

import app.view.ViewUtils;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.util.StringUtils;

import app.databinding.EditPhoneBinding;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

import app.ui.handlers2.EditPhoneClickListener;

public class EditPhoneActivity extends BaseActivity<EditPhoneBinding>       {

    public SendCodeViewModel viewModel;
    public CommonDialog tipDialog;
    public CountryCodeDialogFragment options = new CountryCodeDialogFragment();

    public final VerifyCodeTimer countdownTask = new VerifyCodeTimer(this,4);
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_phone, null, false);
        int id;
        // id is set before each lookup and a null result breaks out of the block, so the exception
        // below names the missing view. cl_user_id, cl_vcode and tv_title must exist even though
        // the binding does not keep them.
        missingId:
        {
            id = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewLookup.findChildViewById(view, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) ViewLookup.findChildViewById(view, id);
            if (llPhoneCode == null) {
                break missingId;
            }
            id = R.id.tv_change;
            TextView tvChange = (TextView) ViewLookup.findChildViewById(view, id);
            if (tvChange == null) {
                break missingId;
            }
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewLookup.findChildViewById(view, id);
            if (tvGetVcode == null) {
                break missingId;
            }
            id = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewLookup.findChildViewById(view, id);
            if (tvPhoneCode == null) {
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
            // The inflated root is cast to ConstraintLayout, so the layout's root element must be
            // one.
            return new EditPhoneBinding((ConstraintLayout) view, ivArrow, llPhoneCode, tvChange, tvGetVcode,
                    tvPhoneCode, tvUserId, tvVcode);
        }
        // 报告布局中缺少的第一个必需控件
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        viewModel = (SendCodeViewModel) new ViewModelProvider(this).get(SendCodeViewModel.class);
    }


    @Override
    public final void bindListeners() {
        // Four views get four listener instances holding this activity, told apart by the index 0
        // to 3.
        binding.ivArrow.setOnClickListener(new EditPhoneClickListener(this, 0));
        binding.llPhoneCode.setOnClickListener(new EditPhoneClickListener(this, 1));
        binding.tvChange.setOnClickListener(new EditPhoneClickListener(this, 2));
        binding.tvGetVcode.setOnClickListener(new EditPhoneClickListener(this, 3));
        
        // Only the ID field is watched here; the code field has no watcher, so editing it alone
        // reaches no handler from this class.
        final n2_2 watcher = new n2_2(this, 8);
        binding.tvUserId.addTextChangedListener(watcher);
    }

    @Override
    public final void initView() {
        ViewUtils.setTransparentStatusBar(getWindow());
        // initView does not recolor tvGetVcode, so the button starts with whatever color the
        // layout gives it.
        binding.llPhoneCode.setVisibility(View.GONE);
        binding.tvPhoneCode.setText("+86");
    }
    /**
     * 展示提示弹窗
     *
     * @param itemClick 点击回调
     */
    public final void showTipDialog(String tip, ActivityCallback itemClick) {
        if (tipDialog == null) {
            tipDialog = new CommonDialog();
        }
        // While isAdded() is true, the call returns and the new tip is dropped.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = tip;
        // A null itemClick keeps the callback set by an earlier call rather than clearing it.
        if (itemClick != null) {
            tipDialog.callback = itemClick;
        }


        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Static and takes the activity as an argument, so a caller holding only an EditPhoneActivity
     * reference can use it.
     */
    public static void updatePhoneColor(EditPhoneActivity context) {
        String string = context.binding.tvUserId.getText().toString();
        boolean success = StringUtils.matches(string, "^\\d{11}$");
        // 修改验证码颜色
        context.binding.tvGetVcode.setTextColor(context.getColor(success && context.binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

}
