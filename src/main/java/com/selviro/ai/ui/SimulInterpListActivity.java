/*
 * Shows a list driven by a SpeechViewModel. initView creates a MultiTypeAdapter with a
 * DiffCallback and attaches it to rvContent. initData observes the view model's speechLiveData,
 * and every onResume submits a new task to TranscriptRepository.executor, built from the shared
 * repository and a ResultDispatcher holding the view model.
 */
package com.selviro.ai.ui;

import app.chat.adapter.DiffCallback;
import app.chat.adapter.MultiTypeAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import bindingutil.ViewLookup;

import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.viewmodel.SpeechViewModel;
import app.viewmodel.ResultDispatcher;

import app.dispatch4.TaskDispatcher;

import binding.SimulInterpListBinding;

import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers2.NavClickListener;
import app.ui.handlers2.SimulListObserver;

import androidx.lifecycle.ViewModelProvider;

/**
 * 同传列表
 */
public class SimulInterpListActivity extends BaseActivity<SimulInterpListBinding> {
    public static final int DEFAULT_FLAG = 0;
    public SpeechViewModel viewModel;
    public MultiTypeAdapter adapter;

    @Override
    public final void onResume() {
        super.onResume();
        // A new task is built and submitted on every resume, including the first. It reads
        // viewModel, set in initData, and the static RepositoryHolder.repository at that moment.
        SpeechViewModel speechViewModel = viewModel;
        TranscriptRepository repository = RepositoryHolder.repository;
        ResultDispatcher task = new ResultDispatcher(6, speechViewModel);
        TranscriptRepository.executor.execute(new TaskDispatcher(repository, 12, task));
    }

    // 查找布局中的必需控件，缺失时抛出异常
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_list, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewLookup.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewLookup.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.rv_content;
                RecyclerView rvContent = (RecyclerView) ViewLookup.findChildViewById(view, R.id.rv_content);
                if (rvContent != null) {
                    id = R.id.tv_title;
                    if ((TextView) ViewLookup.findChildViewById(view, R.id.tv_title) != null) {
                        return new SimulInterpListBinding((ConstraintLayout) view, ivBack, rvContent);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(SpeechViewModel.class);
        // speechLiveData is created only if absent, so a view model kept across recreation keeps
        // its LiveData and last value.
        if (viewModel.speechLiveData == null) {
            viewModel.speechLiveData = new MutableLiveData();
        }
        viewModel.speechLiveData.observe(this, new SimulListObserver(this));
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new NavClickListener(this, 1));
        // Dereferences adapter, which initView creates, and throws NullPointerException if adapter
        // is still null. The payload is a second SimulListObserver, separate from the one
        // observing speechLiveData.
        adapter.payload = new SimulListObserver(this);
    }

    @Override
    public final void initView() {
        adapter = new MultiTypeAdapter(new DiffCallback(17), 10);

        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
        // Declares that the RecyclerView's own size does not change when the adapter's contents
        // change.
        binding.rvContent.setHasFixedSize(true);
    }
}
