/*
 * Shows product manuals fetched from the network in a list. initialize creates the
 * ImageUploadViewModel and list adapter. Each onResume checks whether the active network has Wi-Fi
 * or cellular transport, then either enqueues the manuals request, whose result reaches this
 * activity through DismissCallback, or posts the product_web_error text on the main looper.
 * Whether loadingHelper is added decides whether that error waits 200 ms.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import app.click.ClickDispatcher;

import app.chat.adapter.ChatListAdapter;
import app.chat.adapter.DiffCallback;
import app.dialog.ToastDialogFragment;
import app.device.DispatchRunnable;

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

import binding.ProductGuideListBinding;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import callback.DismissCallback;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.DispatchHandler;

import fenveto.ImageUploadViewModel;

import androidx.viewbinding.ViewBinding;

/**
 * 产品指南
 */
public class ProductGuideListActivity extends BaseActivity<ProductGuideListBinding> {
    public static final int DEFAULT_FLAG = 0;

    public final ToastDialogFragment loadingHelper = new ToastDialogFragment();

    public ImageUploadViewModel viewModel;

    public ChatListAdapter adapter;

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_product_guide_list, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // id follows each lookup so the exception names the first missing view; cl_title_bar must
        // exist but is not kept in the binding.
        int id = R.id.cl_title_bar;
        if (ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (backButton != null) {
                id = R.id.rv_list_guide;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list_guide);
                if (recyclerView != null) {
                    return new ProductGuideListBinding(layout, backButton, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen requests the manuals again.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(ConnectivityManager.class);
        boolean state = false;
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // A null capabilities result counts as offline, and so does a network with neither
            // Wi-Fi nor cellular transport, such as one with only Ethernet.
            state = caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        if (state) {
            // Uses viewModel set in initialize, which must already have run when this resume
            // happens.
            viewModel.uploader.getManualsList().enqueue(new DispatchHandler(9, new DismissCallback(25, this)));
        } else {
            String msg = getString(R.string.product_web_error);
            long delay = 0;
            // When loadingHelper.isAdded() holds, the error is posted 200 ms later instead of at once.
            if (loadingHelper.isAdded()) {
                loadingHelper.dismiss();
                delay = 200;
            }
            // The error text travels in DispatchRunnable and is shown on the UI thread whichever
            // thread called onResume.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 9, msg), delay);
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initialize() {
        viewModel = new ViewModelProvider(this).get(ImageUploadViewModel.class);
        // Adapter gets this activity as context and, after it is attached, a handler built on this
        // activity for item actions.
        adapter = new ChatListAdapter(new DiffCallback(23), 3);
        adapter.context = this;
        binding.recyclerView.setAdapter(adapter);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.recyclerView);
        adapter.extra = new d_2(20, this);
    }

    @Override
    public final void bindListeners() {
        binding.backButton.setOnClickListener(new ClickDispatcher(16, this));
    }
}
