/*
 * Shows authorized devices. checkRecordPermission creates the NoteViewModel and attaches an
 * AuthDeviceObserver to its live data, initRecyclerView builds the MultiTypeAdapter, and
 * initListeners wires the back button and the adapter payload. onResume then enqueues the
 * device-list request with a callback that holds the model. The order matters: onResume reads
 * viewModel and initListeners reads deviceAdapter, and either one is null if used before it is
 * assigned.
 */
package com.selviro.ai.ui;

import app.chat.adapter.DiffCallback;
import androidx.viewbinding.ViewBindings;
import app.chat.adapter.MultiTypeAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import api.UploadService;

import app.click.ClickDispatcher;

import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.AuthDeviceListBinding;

import app.ui.handlers2.AuthDeviceObserver;

import androidx.lifecycle.ViewModelProvider;

import net.AuthDeviceListCallback;

import app.viewmodel.NoteViewModel;

import androidx.viewbinding.ViewBinding;

/**
 * Lists the authorized devices. It reloads them from UploadService on each resume and shows them
 * through the view model's noteLiveData.
 */
public class AuthDeviceListActivity extends BaseActivity<AuthDeviceListBinding> {
    public static final int DEFAULT_INDEX = 0;

    public static final int DEFAULT_VALUE = 0;

    public NoteViewModel viewModel;

    public MultiTypeAdapter deviceAdapter;

    @Override
    public final void onResume() {
        super.onResume();
        NoteViewModel model = viewModel;
        // The model is copied to a local before the call, so the callback keeps the instance that
        // was current when this resume ran.
        UploadService.getInstance().getAuthDeviceList().enqueue(new AuthDeviceListCallback(7, model));
    }

    @Override
    public final ViewBinding createBinding() {
        // id is set before each lookup, so the exception names the first missing view;
        // cl_title_bar and tv_title must exist but are not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_auth_device_list, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.rv_content;
                RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_content);
                if (rvContent != null) {
                    id = R.id.tv_no_record;
                    TextView tvNoRecord = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_record);
                    if (tvNoRecord != null) {
                        id = R.id.tv_title;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                            return new AuthDeviceListBinding((ConstraintLayout) view, ivBack, rvContent, tvNoRecord);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void checkRecordPermission() {
        // Despite its name, this checks no permission. It creates the view model and subscribes to
        // noteLiveData, creating the live data if it is missing.
        NoteViewModel model = (NoteViewModel) new ViewModelProvider(this).get(NoteViewModel.class);
        viewModel = model;
        if (model.noteLiveData == null) {
            model.noteLiveData = new MutableLiveData();
        }
        // Observing with this activity as lifecycle owner stops updates once the activity is
        // destroyed.
        model.noteLiveData.observe(this, new AuthDeviceObserver(this));
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new ClickDispatcher(24, this));

        // The adapter receives the same observer class that watches noteLiveData; deviceAdapter
        // must already be built by initRecyclerView, or this line throws NullPointerException.
        deviceAdapter.payload = new AuthDeviceObserver(this);
    }

    @Override
    public final void initRecyclerView() {
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvContent);
        deviceAdapter = new MultiTypeAdapter(new DiffCallback(4), 2);
        binding.rvContent.setAdapter(deviceAdapter);
        binding.rvContent.setHasFixedSize(true);
        // A null item animator turns off change animations, so list refreshes redraw items without
        // fades.
        binding.rvContent.setItemAnimator(null);
    }
}
