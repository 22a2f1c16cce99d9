/*
 * Provides a feedback screen where the user types content and a contact, attaches images from the
 * system gallery and submits. createViewBinding binds the fixed views, and initListeners maps each
 * of them to a UserFeedbackClickListener index. initData registers the launcher that
 * openSystemImagePicker uses, after recording which slot is being filled. imagePaths is the shared
 * list: refreshImagePreviews shows its first three entries, removeImage hands one entry to the
 * view model, and submitFeedback joins them into the request. showPopup uses the same
 * dismiss-then-post sequence as the sign-up screen.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.camera.lifecycle.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.device.QcCommand;
import binding.UserFeedbackBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.s_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;
import app.dialog.ToastDialogFragment;
import fenveto.ImageUploadViewModel;
import app.events.EventRouter;
import app.ui.handlers.Scheduler;
import app.ui.handlers.FeedbackUploadCallback;
import app.ui.handlers.UserFeedbackClickListener;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;
import app.dispatch2.TaskDispatcher2;
import util.Logger2;
import app.util.StringUtils;

import java.util.ArrayList;

public class UserFeedbackActivity extends BaseActivity<UserFeedbackBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Only the first three entries are ever displayed or sent.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public ImageUploadViewModel viewModel;
    /**
     * 提示弹框
     */
    public final ToastDialogFragment popupManager = new ToastDialogFragment();
    /**
     * This stays -1 until openSystemImagePicker records a slot.
     */
    public int selectedImageIndex = -1;
    /**
     * This field is null until initData runs. If it is still null, the NullPointerException from
     * launch is caught and only logged.
     */
    public ActivityResultLauncher imagePicker;

    @Override
    public final ViewBinding createViewBinding() {
        final View view = getLayoutInflater().inflate(R.layout.activity_user_feedback, null, false);
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException first.
        final ConstraintLayout root = (ConstraintLayout) view;
        // 依次查找必需的子控件，缺少任何一个都抛出异常
        int missingId;
        missing:
        {
            missingId = R.id.cl_title_bar;
            // cl_title_bar is checked for presence only and is not passed to the binding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) break missing;
            missingId = R.id.iv_back;
            final ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (ivBack == null) break missing;
            missingId = R.id.iv_delete_01;
            final ImageView ivDelete01 = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (ivDelete01 == null) break missing;
            missingId = R.id.iv_delete_02;
            final ImageView ivDelete02 = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (ivDelete02 == null) break missing;
            missingId = R.id.iv_delete_03;
            final ImageView ivDelete03 = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (ivDelete03 == null) break missing;
            missingId = R.id.scl_image_01;
            final ShapeConstraintLayout sclImage01 = (ShapeConstraintLayout) ViewBindings.findChildViewById(view, missingId);
            if (sclImage01 == null) break missing;
            missingId = R.id.scl_image_02;
            final ShapeConstraintLayout sclImage02 = (ShapeConstraintLayout) ViewBindings.findChildViewById(view, missingId);
            if (sclImage02 == null) break missing;
            missingId = R.id.scl_image_03;
            final ShapeConstraintLayout sclImage03 = (ShapeConstraintLayout) ViewBindings.findChildViewById(view, missingId);
            if (sclImage03 == null) break missing;
            missingId = R.id.set_contact;
            final ShapeEditText setContact = (ShapeEditText) ViewBindings.findChildViewById(view, missingId);
            if (setContact == null) break missing;
            missingId = R.id.set_content;
            final ShapeEditText setContent = (ShapeEditText) ViewBindings.findChildViewById(view, missingId);
            if (setContent == null) break missing;
            missingId = R.id.siv_image_01;
            final ShapeableImageView sivImage01 = (ShapeableImageView) ViewBindings.findChildViewById(view, missingId);
            if (sivImage01 == null) break missing;
            missingId = R.id.siv_image_02;
            final ShapeableImageView sivImage02 = (ShapeableImageView) ViewBindings.findChildViewById(view, missingId);
            if (sivImage02 == null) break missing;
            missingId = R.id.siv_image_03;
            final ShapeableImageView sivImage03 = (ShapeableImageView) ViewBindings.findChildViewById(view, missingId);
            if (sivImage03 == null) break missing;
            missingId = R.id.sll_image_add;
            final ShapeLinearLayout sllImageAdd = (ShapeLinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (sllImageAdd == null) break missing;
            missingId = R.id.tv_submit;
            final TextView tvSubmit = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (tvSubmit == null) break missing;
            return new UserFeedbackBinding(root, ivBack, ivDelete01, ivDelete02, ivDelete03,
                    sclImage01, sclImage02, sclImage03, setContact, setContent,
                    sivImage01, sivImage02, sivImage03, sllImageAdd, tvSubmit);
        }
        // This line is reached only through a break. The message names the first missing view.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ImageUploadViewModel.class);
    }

    @Override
    public final void initListeners() {
        // The listener indices are 0 for back, 1 for add image, 2 to 4 for the three delete
        // buttons, 5 to 7 for the three previews and 8 for submit.
        viewBinding.ivBack.setOnClickListener(new UserFeedbackClickListener(this, 0));
        viewBinding.sllImageAdd.setOnClickListener(new UserFeedbackClickListener(this, 1));
        viewBinding.ivDelete01.setOnClickListener(new UserFeedbackClickListener(this, 2));
        viewBinding.ivDelete02.setOnClickListener(new UserFeedbackClickListener(this, 3));
        viewBinding.ivDelete03.setOnClickListener(new UserFeedbackClickListener(this, 4));
        viewBinding.sivImage01.setOnClickListener(new UserFeedbackClickListener(this, 5));
        viewBinding.sivImage02.setOnClickListener(new UserFeedbackClickListener(this, 6));
        viewBinding.sivImage03.setOnClickListener(new UserFeedbackClickListener(this, 7));
        viewBinding.tvSubmit.setOnClickListener(new UserFeedbackClickListener(this, 8));
    }

    /**
     * registerForActivityResult must be called before the activity reaches the started state. The
     * result callback is d_2, built with 22 and this activity.
     */
    @Override
    public final void initData() {
        // 注册选图结果的回调
        imagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new d_2(22, this));
    }

    /**
     * 打开系统相册
     */
    public final void openSystemImagePicker(int imageIndex) {
        // The slot index is stored before launching and stays set even when the launch fails.
        selectedImageIndex = imageIndex;
        final Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Any exception from launch, such as no activity handling the intent, is logged and
        // swallowed.
        try {
            imagePicker.launch(pickIntent);
        } catch (Exception e) {
            Logger2.log("UserFeedbackActivity", "openSystemImagePicker error: " + e.getMessage());
        }
    }

    /**
     * 图片有更新时使用此方法，更新显示的照片
     */
    public final void refreshImagePreviews() {
        final int imageCount = imagePaths.size();
        // With 3 paths, the add button is hidden and all three slots are shown. With 1 path, only
        // slot 1 is shown, and the add button stays visible.
        viewBinding.sllImageAdd.setVisibility(imageCount <= 2 ? View.VISIBLE : View.GONE);
        if (imageCount >= 1) {
            viewBinding.sclImage01.setVisibility(View.VISIBLE);
            // Glide loads the path string into the matching image view, scoped to this activity.
            Glide.with(this).load(imagePaths.get(0)).into(viewBinding.sivImage01);
        } else {
            viewBinding.sclImage01.setVisibility(View.GONE);
        }
        if (imageCount >= 2) {
            viewBinding.sclImage02.setVisibility(View.VISIBLE);
            Glide.with(this).load(imagePaths.get(1)).into(viewBinding.sivImage02);
        } else {
            viewBinding.sclImage02.setVisibility(View.GONE);
        }
        if (imageCount >= 3) {
            viewBinding.sclImage03.setVisibility(View.VISIBLE);
            Glide.with(this).load(imagePaths.get(2)).into(viewBinding.sivImage03);
        } else {
            viewBinding.sclImage03.setVisibility(View.GONE);
        }
    }

    /**
     * 提交反馈内容
     */
    public final void submitFeedback(int indexRemove) {
        // An indexRemove of 0, 1 or 2 removes that image only when the slot holds a path, then
        // returns. Every other case falls through to submission. For example, indexRemove 1 with a
        // single image submits instead.
        if (indexRemove == 0 && imagePaths.size() >= 1) {
            removeImage(0);
            return;
        }
        if (indexRemove == 1 && imagePaths.size() >= 2) {
            removeImage(1);
            return;
        }
        if (indexRemove == 2 && imagePaths.size() >= 3) {
            removeImage(2);
            return;
        }

        final String version = "Android 1.0.39\uff1a";
        // A fixed prefix is prepended to the typed content.
        final String uploadText = version + viewBinding.setContent.getText().toString();
        final s_2 userState = QcCommand.lock;
        final String userName;
        // When userState.l() returns null, a fixed literal is used as the name.
        if (userState.l() == null) {
            userName = "\u6e38\u5ba2";
        } else {
            userName = userState.l().getUserName();
        }
        // 用户名为空时改用邮箱
        final String uploadContact = (StringUtils.isEmpty(userName) ? userState.l().getEmail() : userName)
                + ", " + viewBinding.setContact.getText().toString();
        // The user type is always sent as "1".
        final String uploadUserType = String.valueOf(1);
        final StringBuilder builder = new StringBuilder();
        // At most three paths are joined with ";". For example, ["a", "b"] gives "a;b", and an
        // empty list gives "".
        final int imageCount = Math.min(imagePaths.size(), 3);
        for (int i = 0; i < imageCount; i++) {
            if (i > 0) builder.append(";");
            builder.append(imagePaths.get(i));
        }
        final String imagePath = builder.length() > 0 ? builder.toString() : "";

        // The request result is delivered to an EventRouter built with 5, which wraps a
        // TaskDispatcher2 built with 26 and this activity.
        viewModel.uploader.postFeedback(uploadText, uploadContact, imagePath, uploadUserType).enqueue(new EventRouter(5, new TaskDispatcher2(26,
                this)));
    }

    /**
     * This mirrors the sign-up screen's showPopup: it dismisses an attached popup and waits 200
     * ms, otherwise it posts at once. The only difference is that Scheduler gets the selector 5.
     */
    public final void showPopup(int drawableId, int delayCloseMs, String text, boolean shouldShowIndicator) {
        long localTime = 0L;
        if (popupManager.isAdded()) {
            popupManager.dismiss();
            localTime = 200L;
        }
        new Handler(Looper.getMainLooper()).postDelayed(
                new Scheduler(this, drawableId, text, shouldShowIndicator, delayCloseMs, 5),
                localTime
        );
    }

    public final void removeImage(int imageIndex) {
        // The path at imageIndex goes to viewModel.uploadImage with a FeedbackUploadCallback
        // carrying the index. The list is not changed here. The index must be below
        // imagePaths.size(), or get throws IndexOutOfBoundsException; submitFeedback checks this
        // before calling.
        viewModel.uploadImage(imagePaths.get(imageIndex), new FeedbackUploadCallback(this, imageIndex));
    }
}
