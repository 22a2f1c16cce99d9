/*
 * Shows video tutorials fetched from the network in a list. initialize creates the
 * ImageUploadViewModel and list adapter. Each onResume checks whether the active network has Wi-Fi
 * or cellular transport. If so it enqueues the course list request, whose result reaches this
 * activity through MultiCallback wrapped in UserRequestCallback. If not, it shows
 * product_web_error through showMessage, which posts a TaskRunner on the main looper.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import app.click.ClickDispatcher;

import app.chat.adapter.ChatListAdapter;
import app.chat.adapter.DiffCallback;
import app.device.dispatch.TaskRunner;
import app.dialog.ToastDialogFragment;
import app.net.MultiCallback;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.lifecycle.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ProductVideoListBinding;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

import fenveto.ImageUploadViewModel;
import fenveto.UserRequestCallback;

import androidx.viewbinding.ViewBinding;

/**
 * 视频教程
 */
public class ProductVideoListActivity extends BaseActivity<ProductVideoListBinding> {
    public static final int DEFAULT_FLAG = 0;

    public final ToastDialogFragment loadingHelper = new ToastDialogFragment();

    public ImageUploadViewModel viewModel;

    public ChatListAdapter adapter;

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_product_video_list, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // id follows each lookup so the exception names the first missing view; cl_title_bar must
        // exist but is not kept in the binding.
        int id = R.id.cl_title_bar;
        if (ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (backButton != null) {
                id = R.id.rv_list_video;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list_video);
                if (recyclerView != null) {
                    return new ProductVideoListBinding(layout, backButton, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initialize() {
        viewModel = new ViewModelProvider(this).get(ImageUploadViewModel.class);
        // Adapter gets this activity as context and, after it is attached, a handler built on this
        // activity for item actions.
        adapter = new ChatListAdapter(new DiffCallback(26), 5);
        adapter.context = this;
        binding.recyclerView.setAdapter(adapter);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.recyclerView);
        adapter.extra = new d_2(21, this);
    }

    @Override
    public final void bindListeners() {
        binding.backButton.setOnClickListener(new ClickDispatcher(17, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen requests the course list again.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(ConnectivityManager.class);
        boolean state = false;
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // A null capabilities result counts as offline, and so does a network with neither
            // Wi-Fi nor cellular transport.
            state = caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        if (state) {
            // Uses viewModel set in initialize, which must already have run when this resume
            // happens.
            viewModel.uploader.getCourseList().enqueue(new UserRequestCallback(new MultiCallback(19, this), 0));
        } else {
            // The offline error is sent with message type -1, passed unchanged into TaskRunner.
            showMessage(-1, getString(R.string.product_web_error));
        }
    }

    /**
     * When loadingHelper.isAdded() holds, the message is posted 200 ms later instead of at once. Posting
     * to the main looper runs it on the UI thread whatever thread calls this.
     */
    public final void showMessage(int msgType, String msg) {
        long delay = 0;
        if (loadingHelper.isAdded()) {
            loadingHelper.dismiss();
            delay = 200;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, msg, msgType, 6), delay);
    }

}
