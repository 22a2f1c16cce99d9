/*
 * Shows one image from the uri extra of the launching intent in a PhotoView. createViewBinding
 * checks that the required views exist, and initData loads the image. The back and save buttons
 * share ImageSaveClickListener, told apart by indices 0 and 1.
 */
package com.selviro.ai.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.view.ViewUtils;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.PermissionDialog;
import app.ui.handlers2.ImageSaveClickListener;
import views.ViewFinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.AiActivityImageBrowseBinding;

public class ImageBrowseActivity extends BaseActivity<AiActivityImageBrowseBinding> {

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_image_browse, null, false);
        int missingId = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_save;
                ImageView ivSave = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_save);
                if (ivSave != null) {
                    missingId = R.id.photo_view;
                    PhotoView photoView = (PhotoView) ViewFinder.findChildViewById(view, R.id.photo_view);
                    if (photoView != null) {
                        return new AiActivityImageBrowseBinding((ConstraintLayout) view, ivBack, ivSave, photoView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Assigned only in initData, and only when the intent carries a non-null uri extra.
     */
    public Uri imageUri;

    @Override
    public final void initData() {
        // getParcelableExtra returns null when the intent has no uri key, and that path calls
        // finish.
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null) {
            this.imageUri = uri;
        } else {
            finish();
        }
        binding.photoView.setImageURI(imageUri);
    }

    @Override
    public final void initListener() {
        // Index 0 goes to the back button and index 1 to the save button of the same listener
        // type.
        binding.ivBack.setOnClickListener(new ImageSaveClickListener(this, 0));
        binding.ivSave.setOnClickListener(new ImageSaveClickListener(this, 1));
    }

    @Override
    public final void initView() {
        ViewUtils.setupStatusBar(getWindow());
        ViewUtils.setLightStatusBar(getWindow(), false);
    }
    public final CommonDialog loadingDialog = new CommonDialog();


    public final PermissionDialog imageSaver = new PermissionDialog();
    public static final int INITIAL_VALUE = 0x00000000;
}
