/*
 * Shows the user's profile and gives each row a click handler from a separate listener class. The
 * avatar can come from a GetContent launcher registered in the constructor or from the camera
 * through configureImagePicker, and both results go to an app.ui.handlers2.UserInfoCallback.
 * uploadAvatar sends a chosen path as a multipart "image" part, and compressImages queues paths,
 * files or URIs for compression on a serial executor. Every onResume calls refreshUserInfo, which
 * fills the views from the cached user and then asks the server for fresh data. refreshUserInfo
 * and uploadAvatar use viewModel set in loadData, and refreshUserInfo reads isLocalAccount set in
 * initView.
 */
package com.selviro.ai.ui;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.voiceassistant.ChoosePhotoDialogFragment;
import app.voiceassistant.EditDialog;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.PermissionDialog;
import app.voiceassistant.WheelPickerDialog;

import com.bumptech.glide.d_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import util.Logger2;

import app.viewmodel.UserInfoCallback;
import app.viewmodel.AvatarUploadCallback;
import app.viewmodel.SendCodeViewModel;

import app.util.StringUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import com.bumptech.glide.Glide;

import app.voice.MediaTypeHolder;
import app.bridge.PayloadBody;
import app.voice.MultipartPart;

import ui.callback.PathCallback;

import binding.UserInfoBinding;

import app.view.ViewUtils;

import app.speech.UserInfoHolder;
import app.speech.GlideManagerHolder;

import app.ui.handlers2.MultiActionListener;
import app.ui.handlers2.ResponseEvent;
import app.ui.handlers2.UserInfoClickListener;
import app.ui.handlers2.UserInfoCallback2;
import app.ui.handlers2.ActivityActionTask;

public class UserInfoActivity extends BaseActivity<UserInfoBinding> {

    public static final int NO_VALUE = 0;

    public SendCodeViewModel viewModel;

    public final EditDialog pickerHelper = new EditDialog();

    /**
     * Not final, unlike the other dialogs, because showTipDialog recreates it when it is null.
     */
    public CommonDialog dialog = new CommonDialog();

    public final PermissionDialog helper = new PermissionDialog();

    public final ChoosePhotoDialogFragment intentHelper;

    public final ActivityResultLauncher pickImageLauncher;

    public final String requestConfig;

    /**
     * Set in initView from d_2.p(this); when true, refreshUserInfo keeps the phone row visible
     * even if the user name is empty.
     */
    public boolean isLocalAccount;
    /**
     * Defaults to true and is overwritten in loadData by the "is_auto_jump_ai" extra, which also
     * defaults to true, so only an explicit false changes it.
     */
    public boolean autoJumpToAi = true;

    public UserInfoActivity() {
        new WheelPickerDialog();
        intentHelper = new ChoosePhotoDialogFragment();

        this.requestConfig = "image/*";
        // AndroidX requires launchers to be registered before the activity is created, which
        // registering in the constructor satisfies; the picked content URI is delivered to the
        // callback built for this activity.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new app.ui.handlers2.UserInfoCallback(this));
    }

    /**
     * Takes a photo through the selector's camera (the launcher picks from the gallery). The result goes to an
     * app.ui.handlers2.UserInfoCallback for the same activity, so both paths end in the same handling.
     */
    public static void configureImagePicker(UserInfoActivity activity) {
        // A separate callback instance, but for the same activity, so a camera photo is handled
        // like a gallery pick.
        app.ui.handlers2.UserInfoCallback pickCallback = new app.ui.handlers2.UserInfoCallback(activity);
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first item of the result is used, and its path string is parsed
                        // into a Uri before it reaches the callback.
                        pickCallback.onActivityResult(Uri.parse(result.get(0).getPath()));
                    }

                    // Cancelling the camera reports nothing to the callback.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Refreshing on every resume lets the profile show changes made while another screen was on
     * top.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_user_info, null, false);
        // id follows the view being checked, so the final exception names the first missing one;
        // for example, if ll_email is absent, the throw reports ll_email.
        int id = R.id.cl_device_activation;
        ConstraintLayout clDeviceActivation = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_device_activation);
        if (clDeviceActivation != null) {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
                id = R.id.iv_avatar;
                ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
                if (ivAvatar != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_vip_bg;
                        // iv_vip_bg, and later tv_device_activation and tv_title, must exist but
                        // are not passed to the binding.
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_vip_bg) != null) {
                            id = R.id.ll_avatar;
                            LinearLayout llAvatar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_avatar);
                            if (llAvatar != null) {
                                id = R.id.ll_delete_account;
                                ShapeLinearLayout llDeleteAccount = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.ll_delete_account);
                                if (llDeleteAccount != null) {
                                    id = R.id.ll_email;
                                    ShapeLinearLayout llEmail = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.ll_email);
                                    if (llEmail != null) {
                                        id = R.id.ll_nickname;
                                        ShapeLinearLayout llNickname = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.ll_nickname);
                                        if (llNickname != null) {
                                            id = R.id.ll_password;
                                            ShapeLinearLayout llPassword = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                    R.id.ll_password);
                                            if (llPassword != null) {
                                                id = R.id.ll_phone;
                                                ShapeLinearLayout llPhone = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                        R.id.ll_phone);
                                                if (llPhone != null) {
                                                    id = R.id.tv_device_activation;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_device_activation) != null) {
                                                        id = R.id.tv_email;
                                                        TextView tvEmail = (TextView) ViewBindings.findChildViewById(view, R.id.tv_email);
                                                        if (tvEmail != null) {
                                                            id = R.id.tv_logout;
                                                            TextView tvLogout = (TextView) ViewBindings.findChildViewById(view, R.id.tv_logout);
                                                            if (tvLogout != null) {
                                                                id = R.id.tv_nickname;
                                                                TextView tvNickname = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tv_nickname);
                                                                if (tvNickname != null) {
                                                                    id = R.id.tv_nickname_title;
                                                                    TextView tvNicknameTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_nickname_title);
                                                                    if (tvNicknameTitle != null) {
                                                                        id = R.id.tv_phone;
                                                                        TextView tvPhone = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_phone);
                                                                        if (tvPhone != null) {
                                                                            id = R.id.tv_title;
                                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)
                                                                                    != null) {
                                                                                // The binding takes the root plus fourteen child
                                                                                // views, in the order the constructor expects.
                                                                                return new UserInfoBinding((ConstraintLayout) view,
                                                                                        clDeviceActivation, ivAvatar, ivBack,
                                                                                        llAvatar, llDeleteAccount, llEmail,
                                                                                        llNickname, llPassword, llPhone, tvEmail,
                                                                                        tvLogout, tvNickname, tvNicknameTitle,
                                                                                        tvPhone);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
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
    public final void loadData() {
        autoJumpToAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);
        // This one SendCodeViewModel instance serves both uploadAvatar and refreshUserInfo, which
        // call its api.
        viewModel = (SendCodeViewModel) new ViewModelProvider(this).get(SendCodeViewModel.class);
    }

    @Override
    public final void setListeners() {
        // The second argument is the only thing telling the eight UserInfoClickListener instances
        // apart, so each row must keep its own value.
        binding.ivBack.setOnClickListener(new UserInfoClickListener(this, 0));
        binding.llAvatar.setOnClickListener(new UserInfoClickListener(this, 1));
        binding.llNickname.setOnClickListener(new UserInfoClickListener(this, 2));
        binding.tvLogout.setOnClickListener(new UserInfoClickListener(this, 3));
        binding.llDeleteAccount.setOnClickListener(new UserInfoClickListener(this, 4));
        binding.llPhone.setOnClickListener(new UserInfoClickListener(this, 5));
        binding.llEmail.setOnClickListener(new UserInfoClickListener(this, 6));
        binding.llPassword.setOnClickListener(new UserInfoClickListener(this, 7));
        // The device activation row uses ActivityActionTask rather than UserInfoClickListener.
        binding.clDeviceActivation.setOnClickListener(new ActivityActionTask(this, 5));
    }

    @Override
    public final void initView() {
        ViewUtils.setTransparentStatusBar(getWindow());
        // The activation row is shown only for accountType 2; this is decided once here from
        // UserInfoHolder.userInfo and is not rechecked in refreshUserInfo.
        binding.clDeviceActivation.setVisibility(UserInfoHolder.userInfo.accountType == 2 ? View.VISIBLE : View.GONE);
        isLocalAccount = d_2.p(this);

    }


    /**
     * Does nothing if the activity is destroyed or dialog.isAdded() is true. A null event leaves the
     * callback from an earlier call attached. Every tip uses the fixed tip title and no cancel
     * button.
     */
    public final void showTipDialog(String message, ResponseEvent event) {
        if (isDestroyed()) {
            return;
        }
        // The field is not final, so a null dialog is replaced before use.
        if (dialog == null) {
            dialog = new CommonDialog();
        }
        // Adding a DialogFragment that is already added throws, so a second tip while one is
        // showing is dropped, message and event included.
        if (dialog.isAdded()) {
            return;
        }
        dialog.title = getString(R.string.ysai_tip);
        dialog.showCancel = false;
        dialog.message = message;
        if (event != null)
            dialog.callback = event;
        dialog.show(getSupportFragmentManager(), tag);
    }

    public final void uploadAvatar(final String imagePath) {
        SendCodeViewModel viewModel = this.viewModel;
        MultiActionListener userInfoCallback = new MultiActionListener(7, this);
        // A path that StringUtils.isEmpty treats as empty fails at once through onFailure and
        // sends no request.
        if (StringUtils.isEmpty(imagePath)) {
            userInfoCallback.onFailure();
            return;
        }
        File file = new File(imagePath);
        MediaTypeHolder mediaType = MediaTypeHolder.parse("image/*");
        PayloadBody requestBody = new PayloadBody(mediaType, file, 1);
        MultipartPart part = MultipartPart.createFormData("image", file.getName(), requestBody);
        // The call is enqueued, so this method returns before the upload finishes;
        // AvatarUploadCallback later reports to the MultiActionListener built above.
        viewModel.api.uploadAvatar(part).enqueue(new AvatarUploadCallback(userInfoCallback));
    }

    /**
     * Each element must be a String path, a File or a Uri; any other type throws
     * IllegalArgumentException during the loop, before any compression task is submitted.
     */
    public final void compressImages(Context context, ArrayList photos, PathCallback callback) {
        i3.a_2 builder = new i3.a_2(16, false);
        builder.b = context;
        ArrayList providers = new ArrayList<>();
        builder.c = providers;
        int size = photos.size();
        // index starts at -1 and is raised before use, so each provider gets its element's
        // position; for a list of path, file, uri the indices are 0, 1 and 2.
        int index = -1;
        int i = 0;
        while (i < size) {
            Object photo = photos.get(i);
            i++;
            index++;
            if (photo instanceof String) {
                String path = (String) photo;
                // Strings and Files both become mg.c_2, told apart by the middle argument, while a
                // Uri becomes mg.d_2, which also keeps the builder.
                providers.add(new mg.c_2(index, 1, path));
                continue;
            }
            if (photo instanceof File) {
                File file = (File) photo;
                providers.add(new mg.c_2(index, 0, file));
                continue;
            }
            if (!(photo instanceof Uri)) {
                throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
            }
            Uri uri = (Uri) photo;
            providers.add(new mg.d_2(builder, uri, index));
        }
        // Wraps this activity and the caller's callback, and receives the outcome, including the
        // empty-list error below.
        i3.a_2 dispatchCallback = new i3.a_2(this, 29, callback);
        mg.e_2 compress = new mg.e_2();
        compress.a = null;
        // builder.c is read back as the queue, so the providers added above are the ones
        // compressed.
        ArrayList queued = (ArrayList) builder.c;
        compress.c = dispatchCallback;
        compress.b = 100;
        // compress is passed as the Handler.Callback, so messages sent to this handler are handled
        // on the main thread.
        compress.d = new Handler(Looper.getMainLooper(), compress);
        Context compressContext = (Context) builder.b;
        // With no providers nothing is submitted, and the callback instead gets an empty path with
        // a NullPointerException.
        if (queued != null && queued.size() != 0) {
            // Each image is compressed on the serial executor and removed from the queue
            Iterator iterator = queued.iterator();
            while (iterator.hasNext()) {
                mg.b_2 provider = (mg.b_2) iterator.next();
                // SERIAL_EXECUTOR runs the tasks one at a time in the order submitted; removing
                // each provider empties builder.c once all are queued.
                AsyncTask.SERIAL_EXECUTOR.execute(new c3.e_2(compress, compressContext, provider));
                iterator.remove();
            }
            return;
        }
        dispatchCallback.A("", new NullPointerException("image file cannot be null"));
    }

    /**
     * Runs only while userInfoState.b is true. The view update is skipped if the activity is
     * destroyed or no user is cached, and the server fetch below is skipped when no user is cached.
     */
    public final void refreshUserInfo() {

        com.bumptech.glide.manager.s_2 userInfoState = GlideManagerHolder.lifecycleMonitor;
        if (userInfoState.b) {
            // May be null, which both checks below handle.
            UserInfo user = userInfoState.m();
            if (!isDestroyed() && user != null) {
                // An empty icon URL shows the bundled default avatar; otherwise Glide loads the
                // URL into the same view.
                if (StringUtils.isEmpty(user.getIconUrl())) {
                    binding.ivAvatar.setImageResource(R.drawable.ai_ic_avatar);
                } else {
                    Glide.with(this).load(user.getIconUrl()).into(binding.ivAvatar);
                }
                // The nickname fills both the header title and the nickname row, and the phone row
                // shows the user name field.
                binding.tvNicknameTitle.setText(user.getNickName());
                binding.tvNickname.setText(user.getNickName());
                binding.tvEmail.setText(user.getEmail());
                binding.tvPhone.setText(user.getUserName());

                // For example, with isLocalAccount false and an empty user name the phone row is
                // hidden, while a non-empty user name shows it either way.
                binding.llPhone.setVisibility(isLocalAccount || !StringUtils.isEmpty(user.getUserName()) ? View.VISIBLE : View.GONE);
                // The password row is hidden only when both the user name and the email are empty.
                binding.llPassword.setVisibility(StringUtils.isEmpty(user.getUserName()) && StringUtils.isEmpty(user.getEmail()) ? View.GONE : View.VISIBLE);

            }

            // This check is separate from the one above, so a destroyed activity with a cached
            // user still sends the request.
            if (user == null) {
                return;
            }
            SendCodeViewModel viewModel = this.viewModel;
            // The response reaches UserInfoCallback2 for this activity through the view model's
            // UserInfoCallback wrapper.
            UserInfoCallback2 callback = new UserInfoCallback2(this);
            String uid = user.getUid();
            // The request uses the uid of the cached user.
            Logger2.log("UserViewModel", "getUserInfo UID = " + uid);
            viewModel.api.getUserInfo(uid).enqueue(new UserInfoCallback(callback));
        }

    }


}
