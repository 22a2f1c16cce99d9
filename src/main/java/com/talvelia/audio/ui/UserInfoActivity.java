/*
 * Builds the profile screen's binding by hand from a fixed list of view ids, hides the device
 * activation row once the view model exists, and wires eight rows to one click listener class told
 * apart by an index from 0 to 7. Each resume reloads the profile from QcCommand.lock and closes
 * the screen when that check fails. An avatar picked in the gallery goes to a worker thread, and
 * the popup methods queue a new message behind a closing loading dialog.
 */
package com.talvelia.audio.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.UserInfoData;
import com.talvelia.audio.ui.base.BaseActivity;

import app.device.QcCommand;
import app.dialog.ChoosePhotoDialog;
import app.dialog.CommonDialog;
import app.dialog.EditTextDialog;
import app.dialog.ToastDialogFragment;
import app.dispatch.DispatchTask;
import app.net.CallbackDispatcher;
import app.ui.handlers.Scheduler;
import app.ui.handlers.UserInfoClickListener;
import app.util.StringUtils;
import binding.UserInfoBinding;
import fenveto.ImageUploadViewModel;

/**
 * The signed-in user's profile (earphone app): avatar, nickname, bound phone and email, password,
 * sign-out and deactivation. It shows the same views as the AI module's profile screen.
 */
public class UserInfoActivity extends BaseActivity<UserInfoBinding> {
    public static final int DEFAULT_VALUE = 0;

    public ImageUploadViewModel viewModel;
    /**
     * Built once per screen instance in field initialisers, before onCreate runs.
     */
    public final ChoosePhotoDialog toastHelper = new ChoosePhotoDialog();
    public final EditTextDialog dialogHelper = new EditTextDialog();
    public final CommonDialog popupHelper = new CommonDialog();
    public final ToastDialogFragment loadingDialog = new ToastDialogFragment();
    /** The gallery picker; the picked image is compressed and uploaded as the new avatar. */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A result with no Intent, or an Intent with no Uri, leaves data null, so nothing
                // starts.
                Uri data = result.getData() == null ? null : result.getData().getData();
                if (data != null) {
                    // The work runs on a fresh thread for each pick, off the main thread; two
                    // quick picks start two threads.
                    new Thread(new DispatchTask(this, data, new CallbackDispatcher(28, this), 18)).start();
                }
            });

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_user_info, null, false);
        // The order of this array fixes the index each view gets below; adding or moving an id
        // means changing both the array and the casts.
        int[] ids = {R.id.cl_device_activation, R.id.iv_avatar, R.id.iv_back, R.id.ll_avatar, R.id.ll_delete_account,
                R.id.ll_email, R.id.ll_nickname, R.id.ll_password, R.id.ll_phone, R.id.tv_email, R.id.tv_logout,
                R.id.tv_nickname, R.id.tv_nickname_title, R.id.tv_phone};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // A missing id stops creation at once with the resource name of the first missing
                // view, rather than leaving a null field in the binding.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Casts follow the id order, views[0] being the activation row and views[1] the avatar
        // image; a layout whose view type differs throws ClassCastException.
        return new UserInfoBinding((ConstraintLayout) view, (ConstraintLayout) views[0], (ShapeableImageView) views[1],
                (ImageView) views[2], (LinearLayout) views[3], (ShapeLinearLayout) views[4], (ShapeLinearLayout) views[5],
                (ShapeLinearLayout) views[6], (ShapeLinearLayout) views[7], (ShapeLinearLayout) views[8], (TextView) views[9],
                (TextView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13]);
    }

    @Override
    public final void initViewModel() {
        // Scoped to this activity, so it survives rotation but not finish().
        viewModel = new ViewModelProvider(this).get(ImageUploadViewModel.class);
        // The AI module's device activation row has no use here.
        binding.clDeviceActivation.setVisibility(View.GONE);
    }

    @Override
    public final void setListeners() {
        // Each row gets its own listener instance, and the index alone chooses what the click
        // does, so these numbers must match the ones the listener handles.
        binding.ivBack.setOnClickListener(new UserInfoClickListener(this, 0));
        binding.llAvatar.setOnClickListener(new UserInfoClickListener(this, 1));
        binding.llNickname.setOnClickListener(new UserInfoClickListener(this, 2));
        binding.llPhone.setOnClickListener(new UserInfoClickListener(this, 3));
        binding.llEmail.setOnClickListener(new UserInfoClickListener(this, 4));
        binding.llPassword.setOnClickListener(new UserInfoClickListener(this, 5));
        binding.llDeleteAccount.setOnClickListener(new UserInfoClickListener(this, 6));
        binding.tvLogout.setOnClickListener(new UserInfoClickListener(this, 7));
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the view shows the stored profile after
        // another screen changed it.
        refreshUserInfo();
    }

    /** Shows the stored profile; a screen without a signed-in user closes. */
    public final void refreshUserInfo() {
        UserInfoData user = QcCommand.lock.l();
        // Closes the screen before touching any view when the lock flag is false or there is no
        // user.
        if (!QcCommand.lock.b || user == null) {
            finish();
            return;
        }
        // A blank address uses the bundled placeholder picture; otherwise Glide loads the address
        // into the avatar view.
        if (StringUtils.isBlank(user.getIconUrl())) {
            binding.ivAvatar.setImageResource(R.drawable.user_image_demo);
        } else {
            Glide.with(this).load(user.getIconUrl()).into(binding.ivAvatar);
        }
        binding.tvNickname.setText(user.getNickName());
        binding.tvPhone.setText(user.getTel());
        binding.tvEmail.setText(user.getEmail());
    }

    /** Closes the loading popup if it is showing. */
    public final void hideLoading() {
        // Only an added fragment can be dismissed; allowing state loss keeps a dismiss after
        // onSaveInstanceState from throwing.
        if (loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /** Shows a popup once any earlier one has closed: an icon, a text, a spinning icon while loading, and its time on screen (-1 stays). */
    public final void runAfterLoading(int iconRes, int durationMillis, String message, boolean spinning) {
        // With a loading dialog up, it is dismissed and the new popup waits 200 ms; otherwise it
        // is posted with no delay, still after the current main-thread work.
        long delay = 0L;
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
            delay = 200L;
        }
        // Posted to the main looper, so this method can be called from any thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Scheduler(this, iconRes, message, spinning, durationMillis, 6), delay);
    }

    public final void showPopup(int iconRes, int durationMillis, String message, boolean spinning) {
        runAfterLoading(iconRes, durationMillis, message, spinning);
    }

    public final void showTip(int iconRes, int durationMillis, String message, boolean spinning) {
        runAfterLoading(iconRes, durationMillis, message, spinning);
    }
}
