/*
 * Runs a feedback form with a description, a contact field and an image slot. The image picker is
 * registered at construction and passes its results to a ResultHandler. showImagePreview records
 * the chosen File and shows or clears the thumbnail and the delete icon. updateSubmitEnabled
 * enables submission only when the description is non-empty and the contact looks like an email or
 * phone number. showTipDialog shows messages through one CommonDialog created with the activity,
 * and no view model is used.
 */
package com.selviro.ai.ui;

import app.click.ClickDispatcher;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.RequestManager;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;


import app.databinding.FeedbackBinding;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

import action.DialogAction;

import app.core.AppContext;

import app.ui.handlers2.FeedbackActionTask;
import app.ui.handlers2.FeedbackTextWatcher;
import app.ui.handlers2.ResultHandler;

public final class FeedbackActivity extends BaseActivity<FeedbackBinding> {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Filled in the constructor because registerForActivityResult must be called before the
     * activity reaches the STARTED state. GetContent hands its callback a content Uri, or null
     * when the user backs out.
     */
    public final ActivityResultLauncher imagePicker;

    public final ArrayList imageList = new ArrayList<>();

    /**
     * Reset to an empty string when the image is cleared; the non-null path of showImagePreview
     * leaves it unchanged.
     */
    public String imagePath;

    /**
     * The image currently shown; null means none is selected, and showImagePreview is the only
     * shown code that writes it.
     */
    public File selectedImage;

    public final LoadingDialog textWatcherHelper = new LoadingDialog();

    public final CommonDialog tipDialog = new CommonDialog();

    public FeedbackActivity() {
        imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultHandler(3, this));
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_feedback, null, false);
        int id;
        // Same lookup scheme as the other screens. cl_title_bar, tv_hint and tv_title are required
        // but not kept, and the last id assigned before a break names the missing view.
        missingId:
        {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.edit_contact;
            ShapeEditText editContact = (ShapeEditText) ViewLookup.findChildViewById(view, id);
            if (editContact == null) {
                break missingId;
            }
            id = R.id.edit_description;
            EditText editDescription = (EditText) ViewLookup.findChildViewById(view, id);
            if (editDescription == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewLookup.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewLookup.findChildViewById(view, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.iv_image;
            ShapeImageView ivImage = (ShapeImageView) ViewLookup.findChildViewById(view, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tv_desc_count;
            TextView tvDescCount = (TextView) ViewLookup.findChildViewById(view, id);
            if (tvDescCount == null) {
                break missingId;
            }
            id = R.id.tv_hint;
            if ((TextView) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            ShapeTextView tvSubmit = (ShapeTextView) ViewLookup.findChildViewById(view, id);
            if (tvSubmit == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) ViewLookup.findChildViewById(view, id) == null) {
                break missingId;
            }
            return new FeedbackBinding((ConstraintLayout) view, editContact, editDescription, ivBack, ivDelete,
                    ivImage, tvDescCount, tvSubmit);
        }
        // 报告布局中缺少的第一个必需控件
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
    }

    @Override
    public final void bindListeners() {

        // The back button uses a ClickDispatcher, while submit, image and delete share
        // FeedbackActionTask with indices 0, 1 and 2.
        binding.ivBack.setOnClickListener(new ClickDispatcher(28, this));
        binding.tvSubmit.setOnClickListener(new FeedbackActionTask(this, 0));
        binding.ivImage.setOnClickListener(new FeedbackActionTask(this, 1));
        binding.ivDelete.setOnClickListener(new FeedbackActionTask(this, 2));

        // Separate watcher instances, index 0 for the description and 1 for the contact field.
        binding.editDescription.addTextChangedListener(new FeedbackTextWatcher(this, 0));
        binding.editContact.addTextChangedListener(new FeedbackTextWatcher(this, 1));
    }

    @Override
    public final void initView() {
    }

    public static void updateSubmitEnabled(FeedbackActivity context) {
        final String editContactString = context.binding.editContact.getText().toString();
        // Both fields must be non-empty, and the contact must match one of four patterns.
        // AppContext.isMatch takes the pattern first and the input second. The patterns are an
        // email; a leading 0 with two or three digits, an optional dash or space, then seven or
        // eight digits; a listed three-digit prefix followed by eight digits; or 1 followed by ten
        // digits. For example, "010-12345678" passes as 0, "10", "-", "12345678", while "abc"
        // fails all four and keeps submit disabled.
        boolean enable = !TextUtils.isEmpty(context.binding.editDescription.getText().toString()) && !TextUtils.isEmpty(editContactString) &&
                (AppContext.isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", editContactString) ||
                        AppContext.isMatch("^0\\d{2,3}[- ]?\\d{7,8}$", editContactString) ||
                        AppContext.isMatch("^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$", editContactString) ||
                        AppContext.isMatch("^[1]\\d{10}$", editContactString));

        context.binding.tvSubmit.setEnabled(enable);
        // Text color follows the same flag, so a disabled button shows the hint color.
        context.binding.tvSubmit.setTextColor(context.getColor(enable ? R.color.ai_light_text_color :R.color.ai_hint_text_color));

    }

    public static void showImagePreview(FeedbackActivity context, File filePath) {
        context.selectedImage = filePath;

        // A null file clears the selection: the delete icon is hidden, the add icon is restored
        // and imagePath becomes empty.
        if (filePath == null) {
            context.binding.ivDelete.setVisibility(View.GONE);
            // Clearing cancels any pending Glide load into ivImage before the add icon is set, so
            // a late load of an earlier image cannot replace it.
            Glide.with(context).clear(context.binding.ivImage);
            context.binding.ivImage.setImageResource(R.drawable.ai_ic_add);
            context.imagePath = "";
            return;
        }

        context.binding.ivDelete.setVisibility(View.VISIBLE);

        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(filePath);

        // CenterCrop scales the image to fill ivImage and crops whatever overflows.
        CenterCrop transition = new CenterCrop();
        RequestOptions options = new RequestOptions();
        // transform returns the options to apply, so its result is reassigned rather than dropped.
        options = options.transform(transition);

        requestBuilder.apply(options).into(context.binding.ivImage);
    }

    /**
     * Returns early while isAdded() is true. Otherwise every call resets type, cancel visibility, title,
     * message and callback, so nothing carries over from an earlier tip.
     */
    public final void showTipDialog(String tip) {
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.iconRes = 0;
        // With cancelable set to false, neither the back key nor a touch outside dismisses the
        // dialog.
        tipDialog.setCancelable(false);
        tipDialog.showCancel = false;
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = tip;
        tipDialog.callback = new DialogAction(6);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

}
