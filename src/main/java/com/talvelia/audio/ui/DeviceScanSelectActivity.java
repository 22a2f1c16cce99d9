/*
 * Shows a fixed list of the two supported product models in a RecyclerView for the user to choose
 * from. initialize builds the adapter, gives it this activity as context, submits the model list
 * and attaches a handler built on this activity. The back button gets its own click dispatcher and
 * initData does nothing.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import app.click.ClickDispatcher;

import product.ProductType;

import app.chat.adapter.ChatListAdapter;
import app.chat.adapter.DiffCallback;

import android.view.View;
import android.widget.ImageView;

import androidx.camera.lifecycle.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.DeviceScanSelectBinding;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.viewbinding.ViewBinding;

public class DeviceScanSelectActivity extends BaseActivity<DeviceScanSelectBinding> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Unmodifiable, so the list handed to the adapter stays the same for the life of the screen; a
     * new model must be added here to appear.
     */
    public final List supportedModels = Collections.unmodifiableList(Arrays.asList(ProductType.TALVELIA_S5_01, ProductType.TALVELIA_Y2603_01));
    public ChatListAdapter adapter;

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_device_scan_select, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // id follows each lookup so the exception names the first missing view; cl_title_bar must
        // exist but is not kept in the binding.
        int id = R.id.cl_title_bar;
        if (ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (backButton != null) {
                id = R.id.rv_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list);
                if (recyclerView != null) {
                    return new DeviceScanSelectBinding(layout, backButton, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initialize() {
        adapter = new ChatListAdapter(new DiffCallback(24), 4);
        adapter.context = this;
        binding.recyclerView.setAdapter(adapter);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.recyclerView);
        // The list is submitted after the adapter is attached to the RecyclerView and given its
        // context.
        adapter.submitList(supportedModels);
        adapter.extra = new d_2(19, this);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void bindListeners() {
        binding.backButton.setOnClickListener(new ClickDispatcher(15, this));
    }

}
